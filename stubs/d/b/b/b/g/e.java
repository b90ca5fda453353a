/**
 * Stand-in for Material BottomSheetDialogFragment under its shrunk name d.b.b.b.g.e; shows its
 * content in the served BottomSheetDialog.
 */
package d.b.b.b.g;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class e extends c.n.b.l {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
