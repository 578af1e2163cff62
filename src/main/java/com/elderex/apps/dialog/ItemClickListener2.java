/*
 * Opens the app details screen for a tapped search-result row. It puts the row's packetage into
 * the intent as the "packetage" extra and launches it through the dialog's dataSource. An
 * ActivityResultHandler with the same adapter and position goes with the launch, so the returned
 * entry replaces that row. SearchResultDialog passes type 0 for app rows and 1 for group rows; the
 * two branches differ only in the type they forward.
 */
package com.elderex.apps.dialog;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.entity.packetage;

public final class ItemClickListener2 implements View.OnClickListener {
    public final packetage app;
    public final int position;
    public final int type;
    public final SearchResultDialog.SearchResultAdapter adapter;

    public ItemClickListener2(SearchResultDialog.SearchResultAdapter adapter, packetage app, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.app = app;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                SearchResultDialog.SearchResultAdapter searchResultAdapter = adapter;
                SearchResultDialog dialog = searchResultAdapter.getDialog();
                Intent intent = new Intent(dialog.context, appDetailsActivity.class);
                intent.putExtra("packetage", app);
                // position must still point at this entry when the result arrives, since the
                // handler writes the returned entry back at that index.
                dialog.dataSource.launch(intent, new ActivityResultHandler(searchResultAdapter, position, 0));
                return;
            default:
                SearchResultDialog.SearchResultAdapter searchResultAdapter2 = adapter;
                SearchResultDialog dialog2 = searchResultAdapter2.getDialog();
                Intent intent2 = new Intent(dialog2.context, appDetailsActivity.class);
                intent2.putExtra("packetage", app);
                dialog2.dataSource.launch(intent2, new ActivityResultHandler(searchResultAdapter2, position, 1));
                return;
        }
    }
}
