/*
 * Saves a history entry on its own thread through LitePal. The run method deletes any history rows
 * with the same objectID and type, then saves the new one, so each pair keeps a single row. For
 * types other than 文章 and 动态 it also keeps a visit count in history_visit. It either creates that
 * row or raises its times and refreshes the title, icon and info.
 */
package app.database.sync;

import com.elderex.apps.database.history;
import com.elderex.apps.database.history_visit;

import java.util.List;

import org.litepal.LitePal;

/**
 * 历史记录保存线程
 */
public final class HistorySaveThread extends Thread {
    public HistorySaveThread(String title, String type, String icon, String info, String objectId) {
        this.title = title;
        this.type = type;
        this.icon = icon;
        this.info = info;
        this.objectId = objectId;
    }

    @Override
    public final void run() {
        super.run();

        //保存历史到历史记录表
        history his = new history(title, type, icon, info, objectId);
        //删除已有记录
        List<history> existingList = LitePal.where("objectID=? and type=?", objectId, type).find(history.class);
        for (history existing : existingList) {
            existing.delete();
        }
        // The save comes after the deletes, so the query does not remove the new row.
        his.save();

        // These two types get only the history row and no visit count.
        if (type.equals("文章") || type.equals("动态")) return;

        //保存历史到历史统计表
        history_visit times = LitePal.where("objectID=? and type=?", objectId, type).findFirst(history_visit.class);
        if (times == null) {
            times = new history_visit(title, type, icon, info, objectId);
        } else {
            int lastTimes = times.getTimes();
            // The pre-increment stores the raised value, so a count of 3 becomes 4.
            times.setTimes(++lastTimes);
            times.setTitle(title);
            times.setIcon(icon);
            times.setInfo(info);
        }

        times.save();
    }

    public final String title, type, icon, info, objectId;
}
