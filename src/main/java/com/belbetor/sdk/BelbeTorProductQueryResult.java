package com.belbetor.sdk;

/** One product of a channel's product query. */
public class BelbeTorProductQueryResult {
}
