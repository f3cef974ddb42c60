/*
 * Process-wide singleton that shows the SDK's login dialogs and holds the host's LoginCallBack and
 * application context. showLoginView runs LoginService and closes its dialog on success, or shows
 * a toast and calls onLoginFail. showSwitchAccountView lists the accounts from UserInfoDao and
 * reopens the login view filled in with the one chosen. getContext returns null until
 * setLoginCallBack has run, and LoginService reads the callback from here.
 */
package com.yd425.layout.i;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvono.dragon.R;
import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.c.LoginService;
import com.yd425.layout.callback.LoginCallBack;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.d.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面管理: 账号登录, 自动登录, 切换账号
 */
public class SdkManager
{
    private static SdkManager instance;
    private Context context;
    private LoginCallBack loginCallBack;
    private Dialog loginDialog;
    private Dialog autoLoginDialog;

    /**
     * Synchronized so that two threads cannot each create an instance; the one instance lasts for
     * the whole process.
     */
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void setLoginCallBack(Activity activity, LoginCallBack loginCallBack) {
        // Keeps the application context rather than the activity, so the singleton does not keep
        // the activity alive.
        this.context = activity.getApplicationContext();
        this.loginCallBack = loginCallBack;
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 账号密码登录界面; 取消时回调 onLoginCancel, 失败时 onLoginFail
     */
    public void showLoginView(final Context context, String account, String password) {
        // Closes any login dialog already showing, so loginDialog tracks only one view.
        dismiss(loginDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.yl_login, null);
        final EditText accountView = (EditText) view.findViewById(R.id.yl_account);
        final EditText passwordView = (EditText) view.findViewById(R.id.yl_password);
        accountView.setText(account);
        passwordView.setText(password);
        // Cancelling the dialog, for example with the back key, reports onLoginCancel; the dismiss
        // after a successful login does not, because dismiss does not fire the cancel listener.
        final Dialog dialog = new AlertDialog.Builder(context).setView(view)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (loginCallBack != null) {
                            loginCallBack.onLoginCancel();
                        }
                    }
                }).create();
        view.findViewById(R.id.yl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new LoginService, so a second tap starts another request. The
                // context passed in here is also the one LoginService uses to save the user.
                new LoginService(context).login(accountView.getText().toString(), passwordView.getText().toString(),
                        new ActionCallBack() {
                            @Override
                            public void onActionResult(int resultCode, Object resultObject) {
                                // On success the dialog only closes, because LoginService has
                                // already sent onLoginSuccess before this callback.
                                if (resultCode == 1) {
                                    dialog.dismiss();
                                    return;
                                }
                                // The text is the server's msg or an exception message, shown as
                                // is; onLoginFail carries no reason.
                                Toast.makeText(context, String.valueOf(resultObject), Toast.LENGTH_SHORT).show();
                                if (loginCallBack != null) {
                                    loginCallBack.onLoginFail();
                                }
                            }
                        });
            }
        });
        dialog.show();
        // Kept so that the next showLoginView can close this dialog.
        loginDialog = dialog;
    }

    public void showAutoLoginDialog(Activity activity, String account, View.OnClickListener retryListener,
                                    View.OnClickListener skipListener) {
        // Closes any earlier auto-login dialog. This one cannot be cancelled, so only the host's
        // retry or skip handlers, or dismissAutoLoginDialog, close it.
        dismissAutoLoginDialog();
        View view = LayoutInflater.from(activity).inflate(R.layout.yl_auto_login, null);
        ((TextView) view.findViewById(R.id.yl_auto_account)).setText(account);
        view.findViewById(R.id.yl_retry).setOnClickListener(retryListener);
        view.findViewById(R.id.yl_skip).setOnClickListener(skipListener);
        autoLoginDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        autoLoginDialog.show();
    }

    public void dismissAutoLoginDialog() {
        dismiss(autoLoginDialog);
        // Cleared so that a later dismiss does nothing.
        autoLoginDialog = null;
    }

    /**
     * 已保存的账号, 最近登录的在前; 选中后带入登录界面
     */
    public void showSwitchAccountView(final Activity activity) {
        UserInfoDao userInfoDao = new UserInfoDao(activity);
        // The list order follows queryAllUsers, and accounts is built in the same order, so a
        // clicked position picks the matching user.
        final ArrayList<UserInfo> users = userInfoDao.queryAllUsers();
        userInfoDao.closeDatabases();
        List<String> accounts = new ArrayList<String>();
        for (UserInfo user : users) {
            accounts.add(user.getAccount());
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.yl_switch_account, null);
        ListView listView = (ListView) view.findViewById(R.id.yl_users);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, accounts));
        final Dialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                dialog.dismiss();
                // The saved password is passed along as well, so the login view opens filled in.
                showLoginView(activity, users.get(position).getAccount(), users.get(position).getPassword());
            }
        });
        view.findViewById(R.id.yl_other_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Empty fields for logging in with a new account.
                showLoginView(activity, "", "");
            }
        });
        dialog.show();
    }

    /**
     * Skips null or already hidden dialogs, so callers need no checks of their own.
     */
    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
