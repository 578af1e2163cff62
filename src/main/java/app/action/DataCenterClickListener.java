/*
 * Opens the data-center screen with no extras, starting it from the owning notification adapter's
 * context.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.apps.person.dataCenter.dataCenterActivity;

// 点击监听器类
public final class DataCenterClickListener implements View.OnClickListener {
    public final NotificationAdapter owner;
    /**
     * Switched on in onClick, but the 0 branch and the default branch are identical, so any value
     * leads to the same launch.
     */
    public final int actionType;
    
    public DataCenterClickListener(NotificationAdapter owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                // 跳转到数据中心
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, dataCenterActivity.class);
                    context.startActivity(intent);
                }
                break;

            default:
                // 跳转到数据中心
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, dataCenterActivity.class);
                    context.startActivity(intent);
                }
                break;
        }
    }
}
