/*
 * Empty subclass of OooO0Oo_2 that adds no behaviour of its own.
 */
package app.dialog2;

import com.kongzue.dialogx.interfaces.OooO0Oo_2;

public final class DialogListener extends OooO0Oo_2 {
}
