package options;

import android.content.Context;

import java.util.List;

import picker.ItemSelectDialog;

/**
 * The option sheet under the name the home and category screens use.
 */
public class FilterDialog extends ItemSelectDialog {

    /** Receives the text of the chosen option. */
    public interface FilterDialogCallback extends ItemSelectDialog.OptionSelectListener {
    }

    public FilterDialog(Context context, List<?> options, String selected, String title, FilterDialogCallback callback) {
        // The callback is passed through as the sheet's listener; options may be OptionItems or
        // strings.
        super(context, options, selected, title, callback);
    }
}
