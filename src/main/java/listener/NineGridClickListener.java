package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.myViews.image.NineGridLayout;

/**
 * Click on a picture cell of a nine-grid: opens the picture browser on all pictures of the grid,
 * starting at the clicked one. Kind is the grid's layout (0 for one picture up to 4 for nine);
 * the single picture has no tag and starts at 0.
 */
public final class NineGridClickListener implements View.OnClickListener {
    public final NineGridLayout layout;
    public final int kind;

    public NineGridClickListener(NineGridLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // A one-picture grid (kind 0) or a cell without an Integer tag starts at the first
        // picture.
        int offset = kind == 0 || !(tag instanceof Integer) ? 0 : (Integer) tag;
        Context context = layout.context;
        Intent intent = new Intent(context, picturesBrowserActivity.class);
        // All pictures are passed so the browser can move from offset to the others.
        intent.putExtra("data", layout.pictures);
        intent.putExtra("offset", offset);
        context.startActivity(intent);
    }
}
