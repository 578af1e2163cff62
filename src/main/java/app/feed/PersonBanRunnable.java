/*
 * Runnable posted to a handler that either shows the banned-user toast or reloads the user, chosen
 * by kind; it reaches the activity through the callback's activity field.
 */
package app.feed;

import app.ui.helper.ToastUtil;

import com.elderex.apps.person.personSpace.personActivity;

/**
 * personActivity 封禁/刷新 Runnable
 * kind: 0、1=提示该用户已被封禁, 其他=重新加载用户
 */
public final class PersonBanRunnable implements Runnable {

    public final int kind;
    public final personActivity.UserInfoCallback callback;

    public PersonBanRunnable(personActivity.UserInfoCallback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public void run() {
        personActivity.UserInfoCallback c = callback;
        // Kinds 0 and 1 show the same banned-user toast, and any other value, for example 2, calls
        // loadUser on the activity.
        switch (kind) {
            case 0: {
                ToastUtil.show(c.activity.context, "该用户已被封禁");
                break;
            }
            case 1: {
                ToastUtil.show(c.activity.context, "该用户已被封禁");
                break;
            }
            default: {
                c.activity.loadUser();
                break;
            }
        }
    }
}
