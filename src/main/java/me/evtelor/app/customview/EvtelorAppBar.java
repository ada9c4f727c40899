/*
 * A custom app bar that inflates its own child views, sets them up from XML attributes and passes
 * taps on the home icon and the option slot to one AppBarListener. The option slot shows either an
 * icon or a text; whichever was set last is visible and the other is made invisible. Search mode
 * swaps the home icon and title for an EditText. Each edit of that text restarts an 800 ms delay
 * on the shared Handler before the SearchQueryDispatcher runnable runs. Clicks are ignored until
 * setupAppBarListener has been called.
 */
package me.evtelor.app.customview;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.tasks.SearchQueryDispatcher;

import me.evtelor.app.R;


public final class EvtelorAppBar extends RelativeLayout implements View.OnClickListener, TextWatcher {
    public static final int DEFAULT_VALUE = 0;
    public ImageView homeIcon;
    public AppBarListener listener;
    public TextView menuOptionText;
    public ImageView popUpMenuIcon;
    /**
     * Created once in the constructor. afterTextChanged posts and removes this same instance,
     * which is what lets removeCallbacks cancel a pending search.
     */
    public Runnable searchRunnable;
    public EditText searchBox;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the
     * delayed search runs on that thread.
     */
    public final Handler handler = new Handler();
    public TextView titleView;
    public RelativeLayout appBarContainer;

    /**
     * The text option and the icon option both report through onOptionMenuClick, so the listener
     * cannot tell them apart.
     */
    public interface AppBarListener {
        void onHomeClick();

        void onOptionMenuClick();

        void onSearchTextChanged(String query);

        /** The option menu click under the name the message list handles it by. */
        default void onHomeClickOptionMenu() {
        }
    }

    /**
     * Children with click listeners still get their taps first, because a parent's onTouchEvent
     * only sees events its children did not consume.
     */
    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Consume all touches so they don't reach the views below the app bar
        return true;
    }

    /**
     * Only afterTextChanged acts on edits; this method and onTextChanged exist because TextWatcher
     * requires them.
     */
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * attrs is checked for null and read below, so the bar can only be built with an attribute
     * set, as layout inflation supplies.
     */
    public EvtelorAppBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // Inflating attaches evtelor_appbar as children of this bar, so every findViewById call
        // below must come after it.
        RelativeLayout.inflate(context, R.layout.evtelor_appbar, this);
        View findViewById = findViewById(R.id.home);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.home)");
        this.homeIcon = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.popUpMenuIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.popUpMenuIcon)");
        this.popUpMenuIcon = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.container)");
        RelativeLayout relativeLayout = (RelativeLayout) findViewById3;
        View findViewById4 = findViewById(R.id.menuOptionText);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.menuOptionText)");
        this.menuOptionText = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.appbarTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.appbarTitle)");
        this.titleView = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.appbarContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.appbarContainer)");
        this.appBarContainer = (RelativeLayout) findViewById6;
        View findViewById7 = findViewById(R.id.searchBoxEditText);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.searchBoxEditText)");
        EditText editText = (EditText) findViewById7;
        this.searchBox = editText;
        // Every change to the search box, including ones made by setText, now reaches
        // afterTextChanged.
        editText.addTextChangedListener(this);
        // Attribute indices refer to R.styleable.EvtelorAppBar. Every read must happen before
        // recycle() below.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, R.styleable.EvtelorAppBar);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes2, "context.obtainStyledAttr… R.styleable.EvtelorAppBar)");
        // If attribute 1 is absent, getDrawable returns null and the home icon is left empty.
        this.homeIcon.setImageDrawable(obtainStyledAttributes2.getDrawable(1));
        // getDrawable is used only as a presence test, so the layout's own background stays when
        // attribute 6 is not given.
        if (obtainStyledAttributes2.getDrawable(6) != null) {
            this.appBarContainer.setBackgroundColor(obtainStyledAttributes2.getColor(6, -1));
        }
        // When the attribute is absent, the colour comes from a resource; passing a null theme
        // resolves it without theme attributes.
        this.titleView.setTextColor(obtainStyledAttributes2.getColor(7, context.getResources().getColor(R.color.color_tony_stark, null)));
        this.menuOptionText.setTextColor(obtainStyledAttributes2.getColor(5, context.getResources().getColor(R.color.color_murat, null)));
        // If both attribute 3 and attribute 4 are set, the text block runs second, so the text
        // ends up visible and the icon becomes INVISIBLE (4), keeping its space.
        if (obtainStyledAttributes2.getDrawable(3) != null) {
            Timber.i(Intrinsics.stringPlus("Image ID: ", obtainStyledAttributes2.getDrawable(3)));
            this.popUpMenuIcon.setVisibility(0);
            this.menuOptionText.setVisibility(4);
            this.popUpMenuIcon.setEnabled(true);
            this.popUpMenuIcon.setImageDrawable(obtainStyledAttributes2.getDrawable(3));
        }
        if (obtainStyledAttributes2.getString(4) != null) {
            this.menuOptionText.setVisibility(0);
            this.popUpMenuIcon.setVisibility(4);
            this.menuOptionText.setEnabled(true);
            this.menuOptionText.setText(obtainStyledAttributes2.getString(4));
        }
        // Built before any listener exists; it is only posted after the first text change.
        this.searchRunnable = new SearchQueryDispatcher(this);
        this.titleView.setText(obtainStyledAttributes2.getString(8));
        // Returns the array to the framework pool, so no attribute may be read after this call.
        obtainStyledAttributes2.recycle();
        // All three targets share onClick, which tells them apart by view id.
        this.homeIcon.setOnClickListener(this);
        this.menuOptionText.setOnClickListener(this);
        this.popUpMenuIcon.setOnClickListener(this);
    }

    /**
     * Leaves visibility alone, so a hidden option stays hidden. enableOptionMenu undoes both the
     * alpha and the disabled state.
     */
    public final void dimOptionMenu() {
        this.popUpMenuIcon.setAlpha(0.5f);
        this.menuOptionText.setAlpha(0.5f);
        this.popUpMenuIcon.setEnabled(false);
        this.menuOptionText.setEnabled(false);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Debounce: run the search only after typing has paused
        this.handler.removeCallbacks(this.searchRunnable);
        this.handler.postDelayed(this.searchRunnable, 800L);
    }

    public final void enableOptionMenu() {
        this.popUpMenuIcon.setAlpha(1.0f);
        this.menuOptionText.setAlpha(1.0f);
        this.popUpMenuIcon.setEnabled(true);
        this.menuOptionText.setEnabled(true);
    }

    /** Redraws the bar once the screen's content has loaded. */
    public final void refresh() {
        invalidate();
    }

    /** The option menu text, which the set-up screen enables and disables. */
    public final TextView getOptionMenu() {
        return this.menuOptionText;
    }

    public final EditText getSearchView() {
        return this.searchBox;
    }

    /**
     * INVISIBLE keeps the slot's space, so the title does not shift. Either setOptionMenu overload
     * makes one option visible again.
     */
    public final void hideOptionMenu() {
        this.menuOptionText.setVisibility(4);
        this.popUpMenuIcon.setVisibility(4);
        this.popUpMenuIcon.setEnabled(false);
        this.menuOptionText.setEnabled(false);
    }

    /**
     * The setText(null) call fires afterTextChanged, so hiding search also schedules one more
     * search, 800 ms later, with empty text.
     */
    public final void hideSearch() {
        this.homeIcon.setVisibility(0);
        this.titleView.setVisibility(0);
        this.searchBox.setVisibility(8);
        this.searchBox.clearFocus();
        EditText editText = this.searchBox;
        editText.setText((CharSequence) null);
        this.popUpMenuIcon.setImageResource(R.drawable.ic_search);
    }

    /**
     * Only swaps the option icon's image to a close glyph; it does not change its visibility, and
     * taps still go to onOptionMenuClick.
     */
    public final void showSearch() {
        this.homeIcon.setVisibility(8);
        this.titleView.setVisibility(8);
        this.searchBox.setVisibility(0);
        this.searchBox.requestFocus();
        this.popUpMenuIcon.setImageResource(R.drawable.ic_close);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null view or an unknown id triggers no callback. The home id is matched against the
        // layout constant, while the other two are matched against the views' own ids.
        boolean isHome;
        boolean isMenuIcon;
        AppBarListener appBarListener;
        AppBarListener appBarListener2;
        AppBarListener appBarListener3;
        if (view != null && view.getId() == R.id.home) {
            isHome = true;
        } else {
            isHome = false;
        }
        if (isHome && (appBarListener3 = this.listener) != null) {
            appBarListener3.onHomeClick();
        }
        boolean isMenuText = false;
        if (view != null && view.getId() == this.menuOptionText.getId()) {
            isMenuText = true;
        }
        if (isMenuText && (appBarListener2 = this.listener) != null) {
            appBarListener2.onOptionMenuClick();
        }
        if (view != null && view.getId() == this.popUpMenuIcon.getId()) {
            isMenuIcon = true;
        } else {
            isMenuIcon = false;
        }
        if (isMenuIcon && (appBarListener = this.listener) != null) {
            appBarListener.onOptionMenuClick();
        }
    }

    public final void setHomeIcon(int resId) {
        this.homeIcon.setImageResource(resId);
    }

    /**
     * Switches the slot to text mode. The icon is only made invisible, while the text is enabled
     * and shown.
     */
    public final void setOptionMenu(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.menuOptionText.setText(title);
        this.menuOptionText.setEnabled(true);
        this.popUpMenuIcon.setVisibility(4);
        this.menuOptionText.setVisibility(0);
    }

    public final void setOptionMenuColor(int color) {
        this.menuOptionText.setTextColor(color);
    }

    /**
     * Unlike dimOptionMenu and enableOptionMenu, this leaves alpha untouched, so a disabled option
     * still looks active.
     */
    public final void setOptionMenuEnabled(boolean enabled) {
        this.menuOptionText.setEnabled(enabled);
        this.popUpMenuIcon.setEnabled(enabled);
    }

    public final void setSearchHint(String hint) {
        Intrinsics.checkNotNullParameter(hint, "v");
        EditText editText = this.searchBox;
        editText.setHint(hint);
    }

    /**
     * Returns "" when no title was ever set, because TextView stores null text as an empty string.
     */
    public final String getTitle() {
        return this.titleView.getText().toString();
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.titleView.setText(title);
    }

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    public final void setupAppBarListener(AppBarListener appBarListener) {
        Intrinsics.checkNotNullParameter(appBarListener, "listener");
        this.listener = appBarListener;
    }

    /**
     * Switches the slot to icon mode, the mirror of setOptionMenu(String): the icon is enabled and
     * shown, and the text is disabled and invisible.
     */
    public final void setOptionMenu(int resId) {
        this.popUpMenuIcon.setImageResource(resId);
        this.popUpMenuIcon.setEnabled(true);
        this.menuOptionText.setEnabled(false);
        this.popUpMenuIcon.setVisibility(0);
        this.menuOptionText.setVisibility(4);
    }
}
