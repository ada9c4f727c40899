/*
 * Clickable text span on the login screen that opens account recovery when tapped. The login
 * activity starts AccountRecoveryActivity with custom enter and exit animations. The span draws
 * its text in the given typeface without a link underline.
 */
package app.login.watchers;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.accountrecovery.AccountRecoveryActivity;
import me.evtelor.app.views.login.LoginActivity;

public final class ForgotPasswordSpan extends ClickableSpan {
    public final LoginActivity activity;
    public final Typeface typeface;

    public ForgotPasswordSpan(Typeface typeface, LoginActivity loginActivity) {
        this.typeface = typeface;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, AccountRecoveryActivity.class);
        ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(this.activity, R.anim.right_to_left, R.anim.nothing);
        this.activity.startActivity(intent, makeCustomAnimation.toBundle());
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // ClickableSpan underlines its text by default; turning that off and setting the typeface
        // makes the link match the surrounding font.
        textPaint.setUnderlineText(false);
        textPaint.setTypeface(this.typeface);
    }
}
