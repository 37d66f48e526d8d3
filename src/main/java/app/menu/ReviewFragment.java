/*
 * Fragment that inflates the review layout and requires its host context to implement
 * OnFragmentInteractionListener.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sybedex.oriano.R;

public final class ReviewFragment extends Fragment {

    /**
     * Declares no methods. Its only use here is the type check in onAttach.
     */
    public interface OnFragmentInteractionListener {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = this.getArguments();
        if (args != null) {
            args.getString("param1");
            args.getString("param2");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that doesn't implement the interface throws a RuntimeException
        // that names that context. The host activity must therefore implement it.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        return layoutInflater.inflate(R.layout.fragment_review, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
