package com.elderex.apps.dialog;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.platform;

import java.util.ArrayList;

/**
 * Keeps the generic ArrayList<platform> type so Gson can read the install counts.
 */
class dialog_analysis$1$1 extends TypeToken<ArrayList<platform>> {
    /**
     * outer is stored but never read in this class; the subclass is used only for its generic
     * supertype.
     */
    final RuleLoadCallback outer;

    public dialog_analysis$1$1(final RuleLoadCallback outer) {
        this.outer = outer;
    }
}
