/*
 * Header row view that shows a user's name, email and picture, after inflating its row layout into
 * itself. setUserData accepts null, which leaves the name empty, hides the email and loads a null
 * image model with the placeholder.
 */
package eu.syrelio.features.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

import app.binding.UserRowBinding;

import eu.syrelio.api.model.user.User;

import org.jetbrains.annotations.Nullable;
import com.bumptech.glide.Glide;
import kotlin.collections.CollectionsKt;

public final class NavigationHeaderUserView extends LinearLayout {

    private final UserRowBinding binding;

    public NavigationHeaderUserView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // inflateInto attaches the row layout to this LinearLayout as its parent.
        this.binding = UserRowBinding.inflateInto(inflater, this);
        // Gravity.CENTER_VERTICAL
        setGravity(16);
    }

    public final void setUserData(@Nullable User user) {
        // listOfNotNull drops a missing first or last name, so the remaining parts are joined with
        // single spaces and no "null" text appears. Example: first name "Ana" and last name null
        // give "Ana".
        this.binding.userName.setText(CollectionsKt.joinToString(CollectionsKt.listOfNotNull(user != null ? user.getFirstName() : null, user != null ? user.getLastName() : null), " ", "", "", -1, "...", null));
        this.binding.userEmail.setText(user != null ? user.getEmail() : null);
        TextView userEmail = this.binding.userEmail;
        CharSequence email = user != null ? user.getEmail() : null;
        // The email view is set to GONE when the email is null or empty, so it takes up no space.
        userEmail.setVisibility(email == null || email.length() == 0 ? View.GONE : View.VISIBLE);
        Glide.with(getContext()).load(user != null ? user.getPictureUrl() : null).placeholder(R.drawable.user_placeholder).into(this.binding.userImage);
    }
}
