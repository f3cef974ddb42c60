/*
 * Collects form fields and encodes them as the body of a POST sent by HttpRequester.
 */
package com.belbetor.sdk.http.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** A POST's form fields, in the order they were put. */
public class PostRequestParams {
    /**
     * Keeps insertion order. Putting an existing key again replaces its value but keeps its first
     * position.
     */
    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        // null is stored as "", so encode never passes null to URLEncoder.
        fields.put(key, value == null ? "" : value);
    }

    /** The fields as application/x-www-form-urlencoded text. */
    public String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                // For example, the fields a="x y" and b="1&2" encode as a=x+y&b=1%262.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
