/**
 * Stand-in for AndroidX DialogFragment under its shrunk name c.n.b.l; hands the work on to the
 * served class. Subclasses override U (onCreate) and X (onCreateView).
 */
package c.n.b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class l extends DialogFragment {
    public Dialog g0;
    public z u;

    public Context i() {
        return u == null ? null : u.d;
    }

    public void U(Bundle bundle) {
    }

    public View X(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return null;
    }

    public void G0(int style, int theme) {
        setStyle(style, theme);
    }

    public void I0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        u = new z(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        u = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        U(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return X(inflater, group, bundle);
    }

    // The served class creates its dialog here and drops it in onDestroyView; g0 follows it.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        g0 = getDialog();
        return inflater;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        g0 = getDialog();
    }
}
