/*
 * Shows a list of strings as tappable rows in a bottom sheet dialog that opens expanded. Callers
 * chain setMenuItems and setMenuListener before showing it. onCreateView inflates the container,
 * then onViewCreated adds one row per string, each wired to an ItemClickListener carrying its
 * position, with dividers between rows; the cancel row gets a RefreshClickListener.
 */
package app.models

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.evtelor.app.R

class OptionMenuFragment : BottomSheetDialogFragment(), View.OnClickListener {


    /**
     * Must be set through setMenuItems before the view is created, or onViewCreated throws on the
     * uninitialized property.
     */
    lateinit var menus: Array<String>
    @JvmField var menuListener: MenuItemClickListener? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireView().findViewById<TextView>(R.id.cancelMenu)).setOnClickListener(RefreshClickListener(this))
        // Position of the current string, handed to that row's listener; three items give rows 0,
        // 1 and 2.
        var i = 0
        menus.forEach {

            val t = LayoutInflater.from(requireContext()).inflate(R.layout.option_menu_item, null, false) as TextView
            t.text = it
            t.id = View.generateViewId()
            t.setOnClickListener(ItemClickListener(this, i))
            (requireView().findViewById<LinearLayout>(R.id.menuContainer)).addView(t)

            // The row was inflated with no parent, so it has layout params only after addView;
            // that is why the height is set here and not earlier.
            val lp = t.layoutParams
            lp.height = requireContext().resources.getDimension(R.dimen.evtelor_max_field_height).toInt()
            t.layoutParams = lp

            // Dividers go only between rows: three items yield two dividers, none after the last.
            if (i != menus.size - 1) {
                val divider = View(requireContext())
                divider.setBackgroundColor(resources.getColor(R.color.color_lady_gaga))
                // Layout params take raw pixels, so the divider is 4 pixels tall on every screen
                // density.
                divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4)
                (requireView().findViewById<LinearLayout>(R.id.menuContainer)).addView(divider)
            }

            i++
        }
    }

    override fun getTheme(): Int {
        return R.style.SheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the style from getTheme and attaches the shared show listener so the sheet starts
        // expanded.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener.instance)
        return bottomSheetDialog
    }

    override fun onClick(view: View?) {
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun setMenuListener(listener: MenuItemClickListener): OptionMenuFragment {
        menuListener = listener
        return this
    }

    fun setMenuItems(menus: Array<String>): OptionMenuFragment {
        this.menus = menus
        return this
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return LayoutInflater.from(requireContext()).inflate(R.layout.evtelor_option_menu, null, false)
    }

    interface MenuItemClickListener {
        fun onMenuItemClick(index: Int)
    }
}
