package app.editprofile.observers;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * Observer that controls the required label of the about section.
 *
 * If the observed value is true, the required label is hidden. Otherwise, the required
 * label is shown.
 *
 * @param fragment the EditProfileFragment that is the parent
 */
public final class RequiredLabelObserver implements Observer {
    public final EditProfileFragment fragment;

    public RequiredLabelObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        Boolean value = (Boolean) obj;
        // Unboxing throws on null, so the observed source must never emit null.
        boolean booleanValue = value;
        View view = null;
        // GONE, not INVISIBLE, so a hidden label takes no layout space. Both branches need the
        // fragment view, since a null lookup throws.
        if (booleanValue) {
            View view1 = fragment.getView();
            ((TextView) (view1 != null ? view1.findViewById(R.id.aboutRequiredLabel) : view)).setVisibility(View.GONE);
        } else {
            View view1 = fragment.getView();
            ((TextView) (view1 != null ? view1.findViewById(R.id.aboutRequiredLabel) : view)).setVisibility(View.VISIBLE);
        }
    }
}
