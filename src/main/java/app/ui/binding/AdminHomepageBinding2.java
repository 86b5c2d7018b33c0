/*
 * Binds the admin home screen: a scroll view holding eight sections, each a clickable header
 * TextView above a LinearLayout of included row bindings that show an icon and a title.
 * Construction maps 61 tagged views into slots, hands the headers, containers and 44 rows to the
 * base class, and then schedules a full rebind. Nineteen LiveData<Integer> values read from
 * AdminRightsViewModel drive the visibility of headers and rows. Each value is registered under a
 * local field id, and a change sets that id's bit in mDirtyFlags, so executeBindings reapplies
 * only the views that depend on it. Clicking a header asks the view model to toggle that section,
 * passing the header and its container.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.BR;
import listener.ClickListener;
import app.admin.homepage.AdminRightsViewModel;

public class AdminHomepageBinding2 extends AdminHomepageBinding implements ClickListener.ClickHandler {

    /**
     * Tells mapBindings which slots hold included row layouts. For each container slot it lists
     * the child slots and the layout resource to inflate for each one. The static block below
     * fills it once for the whole class.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null, so mapBindings finds the views through their binding tags and looks up no view
     * by plain id.
     */
    private static final SparseIntArray sViewsWithIds;
    // Bit n of mDirtyFlags marks observed field n as changed; in mDirtyFlags2,
    // bit 0 marks a new view model and bit 1 a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * Both flag words start as all ones, but the constructor's closing invalidateAll overwrites
     * them with 0 and 0x2. The first pass is therefore a full rebind driven by bit 1 of
     * mDirtyFlags2, not a pass that sees every bit set.
     */
    private long mDirtyFlags2 = -1L;
    /**
     * The outermost view, taken from slot 0 of the mapped views. It is not passed to the base
     * constructor, so this class keeps its own reference and clears its tag itself.
     */
    private final android.widget.ScrollView scrollView;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback2;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback1;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback8;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback7;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback6;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback5;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback4;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback3;

    // The base class names the views by position; these are the same views by section.
    private final TextView actuatorsHeader = textView1;
    /**
     * Like every alias in this list, this is set from the base field as soon as the super
     * constructor returns and before the constructor body runs. The setTag and setContainedBinding
     * calls in the constructor therefore already see the views.
     */
    private final TextView contactsHeader = textView2;
    private final TextView gdprHeader = textView3;
    private final TextView profileHeader = textView4;
    private final TextView residentsHeader = textView5;
    private final TextView staffHeader = textView6;
    private final TextView tagsHeader = textView7;
    private final TextView visitorsHeader = textView8;
    /**
     * The containers are the views handed to toggleSection together with their headers. Nothing in
     * this class sets their visibility; only the rows inside them are shown or hidden here.
     */
    private final LinearLayout actuatorsContainer = container1;
    private final LinearLayout contactsContainer = container2;
    private final LinearLayout gdprContainer = container3;
    private final LinearLayout profileContainer = container4;
    private final LinearLayout residentsContainer = container5;
    private final LinearLayout staffContainer = container6;
    private final LinearLayout tagsContainer = container7;
    private final LinearLayout visitorsContainer = container8;
    /**
     * The casts hold for any binding built by this class's constructor, which passes each row slot
     * already cast to AdminRowChildBinding. Every other method here reaches the rows through these
     * aliases, never through the positional base fields.
     */
    private final AdminRowChildBinding actuatorArchiveRow = (AdminRowChildBinding) item1;
    private final AdminRowChildBinding actuatorCreateRow = (AdminRowChildBinding) item2;
    private final AdminRowChildBinding actuatorEditInfosRow = (AdminRowChildBinding) item3;
    private final AdminRowChildBinding actuatorEditGroupsRow = (AdminRowChildBinding) item4;
    private final AdminRowChildBinding actuatorEditTagRow = (AdminRowChildBinding) item5;
    private final AdminRowChildBinding actuatorViewRow = (AdminRowChildBinding) item6;
    private final AdminRowChildBinding contactArchiveRow = (AdminRowChildBinding) item7;
    private final AdminRowChildBinding contactCreateRow = (AdminRowChildBinding) item8;
    private final AdminRowChildBinding contactEditInfosRow = (AdminRowChildBinding) item9;
    /**
     * Unlike the other three contact rows, this row gets no visibility binding in executeBindings,
     * so it keeps the visibility it was inflated with.
     */
    private final AdminRowChildBinding contactViewRow = (AdminRowChildBinding) item10;
    /**
     * Neither GDPR row has a visibility binding of its own. Only gdprHeader is bound, to the value
     * from getManageRightsVisibility.
     */
    private final AdminRowChildBinding gdprDataAccessRow = (AdminRowChildBinding) item11;
    private final AdminRowChildBinding gdprForgottenRightRow = (AdminRowChildBinding) item12;
    private final AdminRowChildBinding residentArchiveRow = (AdminRowChildBinding) item13;
    private final AdminRowChildBinding residentCreateRow = (AdminRowChildBinding) item14;
    private final AdminRowChildBinding residentEditGroupsRow = (AdminRowChildBinding) item15;
    private final AdminRowChildBinding residentEditInfosRow = (AdminRowChildBinding) item16;
    private final AdminRowChildBinding residentEditAccessRow = (AdminRowChildBinding) item17;
    private final AdminRowChildBinding residentEditSettingsRow = (AdminRowChildBinding) item18;
    private final AdminRowChildBinding residentEditTagsRow = (AdminRowChildBinding) item19;
    private final AdminRowChildBinding residentViewRow = (AdminRowChildBinding) item20;
    private final AdminRowChildBinding staffArchiveRow = (AdminRowChildBinding) item21;
    private final AdminRowChildBinding staffCreateRow = (AdminRowChildBinding) item22;
    private final AdminRowChildBinding staffEditInfosRow = (AdminRowChildBinding) item23;
    private final AdminRowChildBinding staffEditAccessRow = (AdminRowChildBinding) item24;
    private final AdminRowChildBinding staffEditRolesRow = (AdminRowChildBinding) item25;
    private final AdminRowChildBinding staffEditSettingsRow = (AdminRowChildBinding) item26;
    private final AdminRowChildBinding staffEditTagsRow = (AdminRowChildBinding) item27;
    private final AdminRowChildBinding staffEditReferentsRow = (AdminRowChildBinding) item28;
    private final AdminRowChildBinding staffViewRow = (AdminRowChildBinding) item29;
    /**
     * Of the five tag rows, tagAllRow and tagUnassignedRow follow the same value as the tags
     * header. The add, archive and select rows follow a separate value, from
     * getRight1452Visibility.
     */
    private final AdminRowChildBinding tagAddRow = (AdminRowChildBinding) item30;
    private final AdminRowChildBinding tagAllRow = (AdminRowChildBinding) item31;
    private final AdminRowChildBinding tagArchiveRow = (AdminRowChildBinding) item32;
    private final AdminRowChildBinding tagSelectRow = (AdminRowChildBinding) item33;
    private final AdminRowChildBinding tagUnassignedRow = (AdminRowChildBinding) item34;
    private final AdminRowChildBinding visitorArchiveRow = (AdminRowChildBinding) item35;
    private final AdminRowChildBinding visitorCreateRow = (AdminRowChildBinding) item36;
    private final AdminRowChildBinding visitorEditEscortedResidentsRow = (AdminRowChildBinding) item37;
    private final AdminRowChildBinding visitorEditInfosRow = (AdminRowChildBinding) item38;
    private final AdminRowChildBinding visitorEditAccessRow = (AdminRowChildBinding) item39;
    private final AdminRowChildBinding visitorEditSettingsRow = (AdminRowChildBinding) item40;
    private final AdminRowChildBinding visitorEditTagsRow = (AdminRowChildBinding) item41;
    private final AdminRowChildBinding visitorViewRow = (AdminRowChildBinding) item42;
    /**
     * The two profile rows receive an icon and a title on a full rebind but no visibility binding.
     * The profile header likewise gets only a click listener.
     */
    private final AdminRowChildBinding profileUpdatePasswordRow = (AdminRowChildBinding) item43;
    private final AdminRowChildBinding profileUpdatePictureRow = (AdminRowChildBinding) item44;
    static {
        // Sized to the 61 slots that mapBindings fills, matching the count passed in the public
        // constructor; slot indices below must stay inside 0 to 60.
        sIncludes = new ViewDataBinding.IncludedLayouts(61);
        // Slot 2 is the profile container (the fourth LinearLayout the constructor passes). Its
        // two included rows land in slots 17 and 18, which the constructor passes as the last two
        // row arguments.
        sIncludes.setIncludes(2, new String[]{"admin_homepage_row_child", "admin_homepage_row_child"},
                new int[]{17, 18}, new int[]{R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child});
        // Slot 4 is the residents container with eight rows in slots 19 to 26. The constructor
        // passes these to the resident row aliases item13 to item20.
        sIncludes.setIncludes(4, new String[]{"admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child"},
                new int[]{19, 20, 21, 22, 23, 24, 25, 26}, new int[]{R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child});
        // Slot 6 is the staff container with nine rows in slots 27 to 35, matching the nine staff
        // aliases item21 to item29.
        sIncludes.setIncludes(6, new String[]{"admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child"},
                new int[]{27, 28, 29, 30, 31, 32, 33, 34, 35}, new int[]{R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child});
        // Slot 8 is the visitors container with eight rows in slots 36 to 43, matching item35 to
        // item42.
        sIncludes.setIncludes(8, new String[]{"admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child"},
                new int[]{36, 37, 38, 39, 40, 41, 42, 43}, new int[]{R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child});
        // Slot 10 is the contacts container with four rows in slots 44 to 47, matching item7 to
        // item10.
        sIncludes.setIncludes(10, new String[]{"admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child"},
                new int[]{44, 45, 46, 47}, new int[]{R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child});
        // Slot 12 is the actuators container with six rows in slots 48 to 53, matching item1 to
        // item6.
        sIncludes.setIncludes(12, new String[]{"admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child"},
                new int[]{48, 49, 50, 51, 52, 53}, new int[]{R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child});
        // Slot 14 is the tags container with five rows in slots 54 to 58, matching item30 to
        // item34.
        sIncludes.setIncludes(14, new String[]{"admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child", "admin_homepage_row_child"},
                new int[]{54, 55, 56, 57, 58}, new int[]{R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child});
        // Slot 16 is the GDPR container with two rows in slots 59 and 60. In total the eight
        // containers hold 2+8+9+8+4+6+5+2 = 44 included rows.
        sIncludes.setIncludes(16, new String[]{"admin_homepage_row_child", "admin_homepage_row_child"},
                new int[]{59, 60}, new int[]{R.layout.admin_homepage_row_child, R.layout.admin_homepage_row_child});
        // No views are mapped by id, only by tag.
        sViewsWithIds = null;
    }


    /**
     * Entry point for inflation. It walks the view tree from root once, collecting the 61 tagged
     * views and inflated includes into an array, then hands that array to the private constructor.
     */
    public AdminHomepageBinding2(DataBindingComponent bindingComponent, View root) {
        // The 61 here must equal the size given to sIncludes. A layout with more tagged views than
        // this would not fit the slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the slot array and distributes it. Header TextViews, container LinearLayouts and row
     * bindings go to the base class by position, and this constructor then wires tags, child
     * bindings and click listeners.
     */
    private AdminHomepageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 63 as the number of observed local fields, matching onFieldChange cases 0 to 62:
        // 44 row bindings plus 19 visibility LiveData values. Headers and containers pair up by
        // slot: profile 1 and 2, residents 3 and 4, staff 5 and 6, visitors 7 and 8, contacts 9
        // and 10, actuators 11 and 12, tags 13 and 14, GDPR 15 and 16. Rows fill slots 17 to 60.
        super(bindingComponent, root, 63
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[8]
                , (AdminRowChildBinding) bindings[52]
                , (AdminRowChildBinding) bindings[48]
                , (AdminRowChildBinding) bindings[49]
                , (AdminRowChildBinding) bindings[51]
                , (AdminRowChildBinding) bindings[50]
                , (AdminRowChildBinding) bindings[53]
                , (AdminRowChildBinding) bindings[47]
                , (AdminRowChildBinding) bindings[44]
                , (AdminRowChildBinding) bindings[45]
                , (AdminRowChildBinding) bindings[46]
                , (AdminRowChildBinding) bindings[59]
                , (AdminRowChildBinding) bindings[60]
                , (AdminRowChildBinding) bindings[26]
                , (AdminRowChildBinding) bindings[19]
                , (AdminRowChildBinding) bindings[22]
                , (AdminRowChildBinding) bindings[20]
                , (AdminRowChildBinding) bindings[24]
                , (AdminRowChildBinding) bindings[21]
                , (AdminRowChildBinding) bindings[23]
                , (AdminRowChildBinding) bindings[25]
                , (AdminRowChildBinding) bindings[34]
                , (AdminRowChildBinding) bindings[27]
                , (AdminRowChildBinding) bindings[28]
                , (AdminRowChildBinding) bindings[32]
                , (AdminRowChildBinding) bindings[30]
                , (AdminRowChildBinding) bindings[29]
                , (AdminRowChildBinding) bindings[31]
                , (AdminRowChildBinding) bindings[35]
                , (AdminRowChildBinding) bindings[33]
                , (AdminRowChildBinding) bindings[56]
                , (AdminRowChildBinding) bindings[55]
                , (AdminRowChildBinding) bindings[58]
                , (AdminRowChildBinding) bindings[57]
                , (AdminRowChildBinding) bindings[54]
                , (AdminRowChildBinding) bindings[43]
                , (AdminRowChildBinding) bindings[36]
                , (AdminRowChildBinding) bindings[39]
                , (AdminRowChildBinding) bindings[37]
                , (AdminRowChildBinding) bindings[41]
                , (AdminRowChildBinding) bindings[38]
                , (AdminRowChildBinding) bindings[40]
                , (AdminRowChildBinding) bindings[42]
                , (AdminRowChildBinding) bindings[18]
                , (AdminRowChildBinding) bindings[17]
                );
        // Clears the tag that each header carried for mapBindings, now that the view is held in a
        // field. The containers and the scroll view below get the same treatment.
        this.actuatorsHeader.setTag(null);
        this.contactsHeader.setTag(null);
        this.gdprHeader.setTag(null);
        this.profileHeader.setTag(null);
        this.residentsHeader.setTag(null);
        this.staffHeader.setTag(null);
        this.tagsHeader.setTag(null);
        this.visitorsHeader.setTag(null);
        this.actuatorsContainer.setTag(null);
        this.contactsContainer.setTag(null);
        this.gdprContainer.setTag(null);
        this.profileContainer.setTag(null);
        this.residentsContainer.setTag(null);
        this.staffContainer.setTag(null);
        this.tagsContainer.setTag(null);
        this.visitorsContainer.setTag(null);
        // Read straight from slot 0 of the array rather than through the base class, then untagged
        // like the other views.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Registers each included row as a child binding of this one. The list covers the 44 rows
        // of the static block, one call per include.
        setContainedBinding(actuatorArchiveRow);
        setContainedBinding(actuatorCreateRow);
        setContainedBinding(actuatorEditInfosRow);
        setContainedBinding(actuatorEditGroupsRow);
        setContainedBinding(actuatorEditTagRow);
        setContainedBinding(actuatorViewRow);
        setContainedBinding(contactArchiveRow);
        setContainedBinding(contactCreateRow);
        setContainedBinding(contactEditInfosRow);
        setContainedBinding(contactViewRow);
        setContainedBinding(gdprDataAccessRow);
        setContainedBinding(gdprForgottenRightRow);
        setContainedBinding(residentArchiveRow);
        setContainedBinding(residentCreateRow);
        setContainedBinding(residentEditGroupsRow);
        setContainedBinding(residentEditInfosRow);
        setContainedBinding(residentEditAccessRow);
        setContainedBinding(residentEditSettingsRow);
        setContainedBinding(residentEditTagsRow);
        setContainedBinding(residentViewRow);
        setContainedBinding(staffArchiveRow);
        setContainedBinding(staffCreateRow);
        setContainedBinding(staffEditInfosRow);
        setContainedBinding(staffEditAccessRow);
        setContainedBinding(staffEditRolesRow);
        setContainedBinding(staffEditSettingsRow);
        setContainedBinding(staffEditTagsRow);
        setContainedBinding(staffEditReferentsRow);
        setContainedBinding(staffViewRow);
        setContainedBinding(tagAddRow);
        setContainedBinding(tagAllRow);
        setContainedBinding(tagArchiveRow);
        setContainedBinding(tagSelectRow);
        setContainedBinding(tagUnassignedRow);
        setContainedBinding(visitorArchiveRow);
        setContainedBinding(visitorCreateRow);
        setContainedBinding(visitorEditEscortedResidentsRow);
        setContainedBinding(visitorEditInfosRow);
        setContainedBinding(visitorEditAccessRow);
        setContainedBinding(visitorEditSettingsRow);
        setContainedBinding(visitorEditTagsRow);
        setContainedBinding(visitorViewRow);
        setContainedBinding(profileUpdatePasswordRow);
        setContainedBinding(profileUpdatePictureRow);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(root);
        // Each listener is built with this handler and a number, and the numbers line up with
        // onClickInternal's cases: 1 profile, 2 residents, 3 staff, 4 visitors, 5 contacts, 6
        // actuators, 7 tags, 8 GDPR. These are the same pairings executeBindings uses when it
        // attaches them to the headers.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback3 = new ClickListener(this, 3);
        // Runs last because it resets the flags to a full-rebind state, invalidates every row and
        // requests the first binding pass. All of that uses the fields assigned above.
        invalidateAll();
    }

    /**
     * Returns true if this binding has any dirty bit or any of the 44 rows has pending work. The
     * rows are asked one by one in a fixed order, and the first true ends the check.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the read of the two flag words is locked; the rows are queried after the lock is
        // released.
        synchronized (this) {
            if (mDirtyFlags != 0 || mDirtyFlags2 != 0) {
                return true;
            }
        }
        if (profileUpdatePictureRow.hasPendingBindings()) {
            return true;
        }
        if (profileUpdatePasswordRow.hasPendingBindings()) {
            return true;
        }
        if (residentCreateRow.hasPendingBindings()) {
            return true;
        }
        if (residentEditInfosRow.hasPendingBindings()) {
            return true;
        }
        if (residentEditSettingsRow.hasPendingBindings()) {
            return true;
        }
        if (residentEditGroupsRow.hasPendingBindings()) {
            return true;
        }
        if (residentEditTagsRow.hasPendingBindings()) {
            return true;
        }
        if (residentEditAccessRow.hasPendingBindings()) {
            return true;
        }
        if (residentViewRow.hasPendingBindings()) {
            return true;
        }
        if (residentArchiveRow.hasPendingBindings()) {
            return true;
        }
        if (staffCreateRow.hasPendingBindings()) {
            return true;
        }
        if (staffEditInfosRow.hasPendingBindings()) {
            return true;
        }
        if (staffEditSettingsRow.hasPendingBindings()) {
            return true;
        }
        if (staffEditRolesRow.hasPendingBindings()) {
            return true;
        }
        if (staffEditTagsRow.hasPendingBindings()) {
            return true;
        }
        if (staffEditAccessRow.hasPendingBindings()) {
            return true;
        }
        if (staffViewRow.hasPendingBindings()) {
            return true;
        }
        if (staffArchiveRow.hasPendingBindings()) {
            return true;
        }
        if (staffEditReferentsRow.hasPendingBindings()) {
            return true;
        }
        if (visitorCreateRow.hasPendingBindings()) {
            return true;
        }
        if (visitorEditInfosRow.hasPendingBindings()) {
            return true;
        }
        if (visitorEditSettingsRow.hasPendingBindings()) {
            return true;
        }
        if (visitorEditEscortedResidentsRow.hasPendingBindings()) {
            return true;
        }
        if (visitorEditTagsRow.hasPendingBindings()) {
            return true;
        }
        if (visitorEditAccessRow.hasPendingBindings()) {
            return true;
        }
        if (visitorViewRow.hasPendingBindings()) {
            return true;
        }
        if (visitorArchiveRow.hasPendingBindings()) {
            return true;
        }
        if (contactCreateRow.hasPendingBindings()) {
            return true;
        }
        if (contactEditInfosRow.hasPendingBindings()) {
            return true;
        }
        if (contactViewRow.hasPendingBindings()) {
            return true;
        }
        if (contactArchiveRow.hasPendingBindings()) {
            return true;
        }
        if (actuatorCreateRow.hasPendingBindings()) {
            return true;
        }
        if (actuatorEditInfosRow.hasPendingBindings()) {
            return true;
        }
        if (actuatorEditTagRow.hasPendingBindings()) {
            return true;
        }
        if (actuatorEditGroupsRow.hasPendingBindings()) {
            return true;
        }
        if (actuatorArchiveRow.hasPendingBindings()) {
            return true;
        }
        if (actuatorViewRow.hasPendingBindings()) {
            return true;
        }
        if (tagUnassignedRow.hasPendingBindings()) {
            return true;
        }
        if (tagAllRow.hasPendingBindings()) {
            return true;
        }
        if (tagAddRow.hasPendingBindings()) {
            return true;
        }
        if (tagSelectRow.hasPendingBindings()) {
            return true;
        }
        if (tagArchiveRow.hasPendingBindings()) {
            return true;
        }
        if (gdprDataAccessRow.hasPendingBindings()) {
            return true;
        }
        if (gdprForgottenRightRow.hasPendingBindings()) {
            return true;
        }
        // Reached only when both flag words are zero and no row reported pending bindings.
        return false;
    }

    /**
     * Marks everything for rebinding in three steps: this binding's own flags, then every row,
     * then a single rebind request covering them all.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The observed-field bits are cleared rather than set, because bit 1 of
                // mDirtyFlags2 already makes every visibility block run. For example, with
                // mDirtyFlags 0 and mDirtyFlags2 0x2, the test (dirtyFlags2 & 0x3) != 0 is true in
                // every check of executeBindings.
                mDirtyFlags = 0L;
                // Assigning instead of OR-ing drops a pending bit 0 from setViewModel. Bit 1
                // covers everything bit 0 would trigger, since the two are tested together through
                // the mask 0x3.
                mDirtyFlags2 = 0x2L;
        }
        // Each row is invalidated too, so its own bindings rerun when executeBindingsOn reaches it
        // at the end of the next pass.
        profileUpdatePictureRow.invalidateAll();
        profileUpdatePasswordRow.invalidateAll();
        residentCreateRow.invalidateAll();
        residentEditInfosRow.invalidateAll();
        residentEditSettingsRow.invalidateAll();
        residentEditGroupsRow.invalidateAll();
        residentEditTagsRow.invalidateAll();
        residentEditAccessRow.invalidateAll();
        residentViewRow.invalidateAll();
        residentArchiveRow.invalidateAll();
        staffCreateRow.invalidateAll();
        staffEditInfosRow.invalidateAll();
        staffEditSettingsRow.invalidateAll();
        staffEditRolesRow.invalidateAll();
        staffEditTagsRow.invalidateAll();
        staffEditAccessRow.invalidateAll();
        staffViewRow.invalidateAll();
        staffArchiveRow.invalidateAll();
        staffEditReferentsRow.invalidateAll();
        visitorCreateRow.invalidateAll();
        visitorEditInfosRow.invalidateAll();
        visitorEditSettingsRow.invalidateAll();
        visitorEditEscortedResidentsRow.invalidateAll();
        visitorEditTagsRow.invalidateAll();
        visitorEditAccessRow.invalidateAll();
        visitorViewRow.invalidateAll();
        visitorArchiveRow.invalidateAll();
        contactCreateRow.invalidateAll();
        contactEditInfosRow.invalidateAll();
        contactViewRow.invalidateAll();
        contactArchiveRow.invalidateAll();
        actuatorCreateRow.invalidateAll();
        actuatorEditInfosRow.invalidateAll();
        actuatorEditTagRow.invalidateAll();
        actuatorEditGroupsRow.invalidateAll();
        actuatorArchiveRow.invalidateAll();
        actuatorViewRow.invalidateAll();
        tagUnassignedRow.invalidateAll();
        tagAllRow.invalidateAll();
        tagAddRow.invalidateAll();
        tagSelectRow.invalidateAll();
        tagArchiveRow.invalidateAll();
        gdprDataAccessRow.invalidateAll();
        gdprForgottenRightRow.invalidateAll();
        // Schedules executeBindings instead of running it inline, so the work happens in the next
        // binding pass rather than inside this call.
        requestRebind();
    }

    /**
     * Called when an object registered under localFieldId reports a change. It dispatches to a
     * handler that sets bit localFieldId of mDirtyFlags and returns whether a rebind is needed.
     * Ids 0 to 62 cover all 63 registered fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case an id takes decides the cast. The 19 LiveData ids are exactly the ids that
        // executeBindings passes to updateLiveDataRegistration; the remaining 44 are row bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeBinding0((AdminRowChildBinding) object, fieldId);
            case 1 :
                return onChangeBinding1((AdminRowChildBinding) object, fieldId);
            case 2 :
                return onChangeBinding2((AdminRowChildBinding) object, fieldId);
            case 3 :
                // Id 3 must stay the LiveData registered for actuatorViewRow's visibility. If this
                // case and the id used in updateLiveDataRegistration drifted apart, the wrong
                // object would be cast here.
                return onChangeLiveData3((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeBinding4((AdminRowChildBinding) object, fieldId);
            case 5 :
                return onChangeBinding5((AdminRowChildBinding) object, fieldId);
            case 6 :
                return onChangeBinding6((AdminRowChildBinding) object, fieldId);
            case 7 :
                return onChangeBinding7((AdminRowChildBinding) object, fieldId);
            case 8 :
                return onChangeLiveData8((LiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeBinding9((AdminRowChildBinding) object, fieldId);
            case 10 :
                return onChangeBinding10((AdminRowChildBinding) object, fieldId);
            case 11 :
                return onChangeBinding11((AdminRowChildBinding) object, fieldId);
            case 12 :
                return onChangeBinding12((AdminRowChildBinding) object, fieldId);
            case 13 :
                return onChangeBinding13((AdminRowChildBinding) object, fieldId);
            case 14 :
                return onChangeLiveData14((LiveData<Integer>) object, fieldId);
            case 15 :
                return onChangeBinding15((AdminRowChildBinding) object, fieldId);
            case 16 :
                return onChangeLiveData16((LiveData<Integer>) object, fieldId);
            case 17 :
                return onChangeLiveData17((LiveData<Integer>) object, fieldId);
            case 18 :
                return onChangeBinding18((AdminRowChildBinding) object, fieldId);
            case 19 :
                return onChangeLiveData19((LiveData<Integer>) object, fieldId);
            case 20 :
                return onChangeBinding20((AdminRowChildBinding) object, fieldId);
            case 21 :
                return onChangeBinding21((AdminRowChildBinding) object, fieldId);
            case 22 :
                return onChangeBinding22((AdminRowChildBinding) object, fieldId);
            case 23 :
                return onChangeBinding23((AdminRowChildBinding) object, fieldId);
            case 24 :
                return onChangeBinding24((AdminRowChildBinding) object, fieldId);
            case 25 :
                return onChangeLiveData25((LiveData<Integer>) object, fieldId);
            case 26 :
                return onChangeBinding26((AdminRowChildBinding) object, fieldId);
            case 27 :
                return onChangeLiveData27((LiveData<Integer>) object, fieldId);
            case 28 :
                return onChangeBinding28((AdminRowChildBinding) object, fieldId);
            case 29 :
                return onChangeBinding29((AdminRowChildBinding) object, fieldId);
            case 30 :
                return onChangeBinding30((AdminRowChildBinding) object, fieldId);
            case 31 :
                return onChangeBinding31((AdminRowChildBinding) object, fieldId);
            case 32 :
                return onChangeBinding32((AdminRowChildBinding) object, fieldId);
            case 33 :
                return onChangeLiveData33((LiveData<Integer>) object, fieldId);
            case 34 :
                return onChangeLiveData34((LiveData<Integer>) object, fieldId);
            case 35 :
                return onChangeBinding35((AdminRowChildBinding) object, fieldId);
            case 36 :
                return onChangeBinding36((AdminRowChildBinding) object, fieldId);
            case 37 :
                return onChangeLiveData37((LiveData<Integer>) object, fieldId);
            case 38 :
                return onChangeBinding38((AdminRowChildBinding) object, fieldId);
            case 39 :
                return onChangeLiveData39((LiveData<Integer>) object, fieldId);
            case 40 :
                return onChangeBinding40((AdminRowChildBinding) object, fieldId);
            case 41 :
                return onChangeLiveData41((LiveData<Integer>) object, fieldId);
            case 42 :
                return onChangeBinding42((AdminRowChildBinding) object, fieldId);
            case 43 :
                return onChangeBinding43((AdminRowChildBinding) object, fieldId);
            case 44 :
                return onChangeLiveData44((LiveData<Integer>) object, fieldId);
            case 45 :
                return onChangeLiveData45((LiveData<Integer>) object, fieldId);
            case 46 :
                return onChangeLiveData46((LiveData<Integer>) object, fieldId);
            case 47 :
                return onChangeBinding47((AdminRowChildBinding) object, fieldId);
            case 48 :
                return onChangeBinding48((AdminRowChildBinding) object, fieldId);
            case 49 :
                return onChangeBinding49((AdminRowChildBinding) object, fieldId);
            case 50 :
                return onChangeBinding50((AdminRowChildBinding) object, fieldId);
            case 51 :
                return onChangeBinding51((AdminRowChildBinding) object, fieldId);
            case 52 :
                return onChangeLiveData52((LiveData<Integer>) object, fieldId);
            case 53 :
                return onChangeBinding53((AdminRowChildBinding) object, fieldId);
            case 54 :
                return onChangeBinding54((AdminRowChildBinding) object, fieldId);
            case 55 :
                return onChangeBinding55((AdminRowChildBinding) object, fieldId);
            case 56 :
                return onChangeBinding56((AdminRowChildBinding) object, fieldId);
            case 57 :
                return onChangeBinding57((AdminRowChildBinding) object, fieldId);
            case 58 :
                return onChangeBinding58((AdminRowChildBinding) object, fieldId);
            case 59 :
                return onChangeLiveData59((LiveData<Integer>) object, fieldId);
            case 60 :
                return onChangeLiveData60((LiveData<Integer>) object, fieldId);
            case 61 :
                return onChangeBinding61((AdminRowChildBinding) object, fieldId);
            case 62 :
                return onChangeBinding62((AdminRowChildBinding) object, fieldId);
        }
        // Any id outside 0 to 62 reports no change, so no rebind is requested for it.
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification id in the data binding library, counts as a
     * change; any other field id of the row returns false. The bit set is 1L << localFieldId, here
     * 0x1 for id 0.
     */
    private boolean onChangeBinding0(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Row-binding ids set their bits the same way, here 0x2 for id 1. The visibility checks in
     * executeBindings test only the LiveData bits, through the mask 0x181072a60a0b4108, so a row
     * bit is simply cleared at the next pass. Each row's own refresh comes from executeBindingsOn.
     */
    private boolean onChangeBinding1(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding2(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData id 3 holds actuatorViewRow's visibility. A new value sets 0x8, and executeBindings
     * then rereads getRight1481Visibility and applies it to that one row. The lock keeps this
     * read-modify-write of the shared word from losing a bit set at the same time by another
     * handler or by setViewModel's neighbour word update.
     */
    private boolean onChangeLiveData3(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding4(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding5(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding6(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding7(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, bit 0x100, carries getCombinedVisibilityC. Its only target is residentEditTagsRow.
     */
    private boolean onChangeLiveData8(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding9(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding10(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding11(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding12(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding13(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, bit 0x4000 = 1L << 14, governs only gdprHeader's visibility, read from
     * getManageRightsVisibility.
     */
    private boolean onChangeLiveData14(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding15(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16, bit 0x10000, drives actuatorsHeader through getRightGroupDVisibility.
     */
    private boolean onChangeLiveData16(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, bit 0x20000, carries getRight1390Visibility. One change updates seven staff rows
     * together: archive, create, edit infos, edit access, edit roles, edit settings and edit
     * referents.
     */
    private boolean onChangeLiveData17(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding18(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19, bit 0x80000, drives residentViewRow alone, through getAnyVisibilityB.
     */
    private boolean onChangeLiveData19(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding20(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding21(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding22(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding23(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding24(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25, bit 0x2000000, carries getCombinedVisibilityI for visitorEditTagsRow.
     */
    private boolean onChangeLiveData25(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding26(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27, bit 0x8000000, drives staffHeader through getRightGroupAVisibility.
     */
    private boolean onChangeLiveData27(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding28(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding29(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding30(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding31(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The literal carries the L suffix, so it is a long that sets bit 31 alone and
                // leaves the higher bits of the word untouched.
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding32(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 33, bit 0x200000000 = 1L << 33, carries getRight1477Visibility. It shows or hides six
     * visitor rows at once: archive, create, escorted residents, edit infos, edit access and edit
     * settings.
     */
    private boolean onChangeLiveData33(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 34, bit 0x400000000, drives residentsHeader through getRightGroupBVisibility.
     */
    private boolean onChangeLiveData34(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding35(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding36(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 37, bit 0x2000000000, carries getRight1482Visibility. It drives five actuator rows:
     * archive, create, edit infos, edit groups and edit tag.
     */
    private boolean onChangeLiveData37(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding38(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 39, bit 0x8000000000, carries getRight1457Visibility. One value controls the tags header
     * plus tagAllRow and tagUnassignedRow.
     */
    private boolean onChangeLiveData39(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding40(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 41, bit 0x20000000000, carries getCombinedVisibilityF for staffEditTagsRow only.
     */
    private boolean onChangeLiveData41(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding42(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding43(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 44, bit 0x100000000000, drives staffViewRow through getAnyVisibilityE.
     */
    private boolean onChangeLiveData44(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 45, bit 0x200000000000, drives visitorViewRow through getAnyVisibilityH.
     */
    private boolean onChangeLiveData45(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 46, bit 0x400000000000, carries getRight1074Visibility. It drives the contact archive,
     * create and edit infos rows.
     */
    private boolean onChangeLiveData46(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding47(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding48(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding49(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding50(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding51(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 52, bit 0x10000000000000, carries getRight1220Visibility. It drives six resident rows:
     * archive, create, edit groups, edit infos, edit access and edit settings.
     */
    private boolean onChangeLiveData52(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding53(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding54(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding55(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding56(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding57(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding58(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 59, bit 0x800000000000000, drives visitorsHeader through getRightGroupCVisibility.
     */
    private boolean onChangeLiveData59(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 60, bit 0x1000000000000000, is the highest LiveData bit. It carries
     * getRight1452Visibility for the tag add, archive and select rows.
     */
    private boolean onChangeLiveData60(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding61(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 62 uses bit 0x4000000000000000 = 1L << 62. No handler sets bit 63, which is how all 63
     * observed fields fit in one long.
     */
    private boolean onChangeBinding62(AdminRowChildBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to the base binding and to all 44 rows. The LiveData values registered in
     * executeBindings are observed through this owner; with no owner, they are read during each
     * pass but their later changes do not schedule a rebind.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileUpdatePictureRow.setLifecycleOwner(lifecycleOwner);
        profileUpdatePasswordRow.setLifecycleOwner(lifecycleOwner);
        residentCreateRow.setLifecycleOwner(lifecycleOwner);
        residentEditInfosRow.setLifecycleOwner(lifecycleOwner);
        residentEditSettingsRow.setLifecycleOwner(lifecycleOwner);
        residentEditGroupsRow.setLifecycleOwner(lifecycleOwner);
        residentEditTagsRow.setLifecycleOwner(lifecycleOwner);
        residentEditAccessRow.setLifecycleOwner(lifecycleOwner);
        residentViewRow.setLifecycleOwner(lifecycleOwner);
        residentArchiveRow.setLifecycleOwner(lifecycleOwner);
        staffCreateRow.setLifecycleOwner(lifecycleOwner);
        staffEditInfosRow.setLifecycleOwner(lifecycleOwner);
        staffEditSettingsRow.setLifecycleOwner(lifecycleOwner);
        staffEditRolesRow.setLifecycleOwner(lifecycleOwner);
        staffEditTagsRow.setLifecycleOwner(lifecycleOwner);
        staffEditAccessRow.setLifecycleOwner(lifecycleOwner);
        staffViewRow.setLifecycleOwner(lifecycleOwner);
        staffArchiveRow.setLifecycleOwner(lifecycleOwner);
        staffEditReferentsRow.setLifecycleOwner(lifecycleOwner);
        visitorCreateRow.setLifecycleOwner(lifecycleOwner);
        visitorEditInfosRow.setLifecycleOwner(lifecycleOwner);
        visitorEditSettingsRow.setLifecycleOwner(lifecycleOwner);
        visitorEditEscortedResidentsRow.setLifecycleOwner(lifecycleOwner);
        visitorEditTagsRow.setLifecycleOwner(lifecycleOwner);
        visitorEditAccessRow.setLifecycleOwner(lifecycleOwner);
        visitorViewRow.setLifecycleOwner(lifecycleOwner);
        visitorArchiveRow.setLifecycleOwner(lifecycleOwner);
        contactCreateRow.setLifecycleOwner(lifecycleOwner);
        contactEditInfosRow.setLifecycleOwner(lifecycleOwner);
        contactViewRow.setLifecycleOwner(lifecycleOwner);
        contactArchiveRow.setLifecycleOwner(lifecycleOwner);
        actuatorCreateRow.setLifecycleOwner(lifecycleOwner);
        actuatorEditInfosRow.setLifecycleOwner(lifecycleOwner);
        actuatorEditTagRow.setLifecycleOwner(lifecycleOwner);
        actuatorEditGroupsRow.setLifecycleOwner(lifecycleOwner);
        actuatorArchiveRow.setLifecycleOwner(lifecycleOwner);
        actuatorViewRow.setLifecycleOwner(lifecycleOwner);
        tagUnassignedRow.setLifecycleOwner(lifecycleOwner);
        tagAllRow.setLifecycleOwner(lifecycleOwner);
        tagAddRow.setLifecycleOwner(lifecycleOwner);
        tagSelectRow.setLifecycleOwner(lifecycleOwner);
        tagArchiveRow.setLifecycleOwner(lifecycleOwner);
        gdprDataAccessRow.setLifecycleOwner(lifecycleOwner);
        gdprForgottenRightRow.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes the two layout variables by BR id and returns true when the id was one of them. Any
     * other id returns false and changes nothing. A value of the wrong type throws
     * ClassCastException at the cast, while null passes the cast and is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.fragment == variableId) {
            // The fragment variable is typed here as FragmentActivity, so the value supplied under
            // this id must be one.
            setFragment((androidx.fragment.app.FragmentActivity) variable);
        } else if (BR.viewModel == variableId) {
            // Delegates to setViewModel, so a view model set through this path also marks the
            // binding dirty and requests a rebind.
            setViewModel((AdminRightsViewModel) variable);
        } else {
            // Unknown ids are left for the caller to handle, for example by trying another
            // binding.
            return false;
        }
        return true;
    }

    /**
     * Only stores the activity. No dirty bit is set, no rebind is requested, and executeBindings
     * never reads this field.
     */
    @Override
    public void setFragment(androidx.fragment.app.FragmentActivity Fragment) {
        this.fragment = Fragment;
    }

    /**
     * Stores the view model, marks bit 0 of mDirtyFlags2 and requests a rebind. The next
     * executeBindings rereads all 19 visibility LiveData from the new model, because every
     * visibility check also tests (dirtyFlags2 & 0x3). Icons, titles and click listeners are not
     * redone, since they depend on bit 1 alone.
     */
    @Override
    public void setViewModel(AdminRightsViewModel ViewModel) {
        // Assigned before the flag is set, so a pass started by the flag already sees the new
        // model. onClickInternal also reads this field at click time, so clicks go to the new
        // model at once.
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bit 1 already pending from invalidateAll, so a full rebind is not lost
            // when a view model arrives first.
            mDirtyFlags2 |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Calls the base requestRebind, which schedules the pass rather than running it during
        // this setter.
        super.requestRebind();
    }

    /**
     * Receives the number of the header listener that fired and asks the view model to toggle that
     * section, passing the header and its container. With no view model set the click does
     * nothing, and a flag outside 1 to 8 falls through the switch unhandled. The clicked view
     * argument is not used; each flag names a fixed pair.
     */
    @Override
    public final void onClickInternal(int flag, android.view.View view) {
        switch(flag) {
        case 1: {
            // localize variables for thread safety
            // viewModel
            AdminRightsViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Because viewModel was read once into a local, a setViewModel running between this
            // null check and the call below cannot make the call see null.
            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {
                // Flag 1 comes from profileHeader's listener and toggles profileContainer, slot 2
                // of the mapped views.
                viewModel1.toggleSection(this.profileHeader, this.profileContainer);
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // viewModel
            AdminRightsViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {
                // Flag 2 comes from residentsHeader's listener. The pair handed over is the header
                // in slot 3 and its container in slot 4.
                viewModel1.toggleSection(this.residentsHeader, this.residentsContainer);
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // viewModel
            AdminRightsViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {
                // Flag 3 comes from staffHeader, so staffContainer with its nine rows is toggled.
                viewModel1.toggleSection(this.staffHeader, this.staffContainer);
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // viewModel
            AdminRightsViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {
                // Flag 4 comes from visitorsHeader and toggles visitorsContainer with its eight
                // rows.
                viewModel1.toggleSection(this.visitorsHeader, this.visitorsContainer);
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            // viewModel
            AdminRightsViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {
                // Flag 5 comes from contactsHeader. That header has no visibility binding, so it
                // stays clickable however the rights values change.
                viewModel1.toggleSection(this.contactsHeader, this.contactsContainer);
            }
            break;
        }
        case 6: {
            // localize variables for thread safety
            // viewModel
            AdminRightsViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {
                // Flag 6 comes from actuatorsHeader and toggles actuatorsContainer with its six
                // rows.
                viewModel1.toggleSection(this.actuatorsHeader, this.actuatorsContainer);
            }
            break;
        }
        case 7: {
            // localize variables for thread safety
            // viewModel
            AdminRightsViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {
                // Flag 7 comes from tagsHeader and toggles tagsContainer with its five rows.
                viewModel1.toggleSection(this.tagsHeader, this.tagsContainer);
            }
            break;
        }
        case 8: {
            // localize variables for thread safety
            // viewModel
            AdminRightsViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {
                // Flag 8 comes from gdprHeader and toggles gdprContainer with its two rows.
                viewModel1.toggleSection(this.gdprHeader, this.gdprContainer);
            }
            break;
        }
        }
    }

    /**
     * Takes a snapshot of both flag words, then recomputes only what they mark. That covers
     * visibility values for marked LiveData, static icons, titles and click listeners on a full
     * rebind, and finally each row's own bindings. The view model is read once into a local, so
     * one pass works against a single model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Copying and clearing happen together under the lock, so a bit set while the pass is
        // running stays in the field and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        AdminRightsViewModel viewModel = this.viewModel;
        // Each local defaults to 0, which equals View.VISIBLE. A null view model therefore leaves
        // the bound views visible, and so does a LiveData that holds no value, because safeUnbox
        // turns a null Integer into 0.
        int tagEditVisibility = 0;
        int residentsVisibility = 0;
        int tagsVisibility = 0;
        int staffVisibility = 0;
        int visitorsVisibility = 0;
        int actuatorEditVisibility = 0;
        int gdprVisibility = 0;
        int actuatorsVisibility = 0;
        int actuatorViewVisibility = 0;
        int residentViewVisibility = 0;
        int staffEditTagsVisibility = 0;
        int staffViewVisibility = 0;
        int visitorEditTagsVisibility = 0;
        int visitorViewVisibility = 0;
        int residentEditTagsVisibility = 0;
        int contactEditVisibility = 0;
        int residentEditVisibility = 0;
        int staffEditVisibility = 0;
        int visitorEditVisibility = 0;

        // The mask is the OR of the 19 LiveData bits, from 0x8 for id 3 up to 0x1000000000000000
        // for id 60. When only row-binding bits are dirty, the whole block is skipped.
        if ((dirtyFlags & 0x181072a60a0b4108L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            // Each inner block recomputes only its own value. If only 0x8 is dirty, the other
            // locals stay 0, but their setVisibility calls below use the same guards and are
            // skipped as well, so no view is wrongly made visible.
            if ((dirtyFlags & 0x8L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelActuatorViewVisibility = null;
                // With no view model the LiveData reference stays null, which both unregisters id
                // 3 and yields visibility 0.
                if (viewModel != null) {
                    // read viewModel.getActuatorViewVisibility()
                    viewModelActuatorViewVisibility = viewModel.getRight1481Visibility();
                }
                // Registering under id 3 makes later value changes arrive as onFieldChange case 3,
                // which sets bit 0x8. Passing a different or null LiveData replaces the previous
                // registration, so an old model's LiveData stops driving this row.
                updateLiveDataRegistration(3, viewModelActuatorViewVisibility);
                // getValue is read straight away; a LiveData that has not yet received a value
                // gives null here and therefore 0.
                actuatorViewVisibility = ViewDataBinding.safeUnbox(viewModelActuatorViewVisibility != null ? viewModelActuatorViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x100L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelResidentEditTagsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getResidentEditTagsVisibility()
                    viewModelResidentEditTagsVisibility = viewModel.getCombinedVisibilityC();
                }
                // Id 8 is registered for getCombinedVisibilityC, whose value reaches
                // residentEditTagsRow only.
                updateLiveDataRegistration(8, viewModelResidentEditTagsVisibility);
                residentEditTagsVisibility = ViewDataBinding.safeUnbox(viewModelResidentEditTagsVisibility != null ? viewModelResidentEditTagsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x4000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelGdprVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getGdprVisibility()
                    viewModelGdprVisibility = viewModel.getManageRightsVisibility();
                }
                // Id 14 is registered for getManageRightsVisibility, which controls the GDPR
                // header but neither GDPR row.
                updateLiveDataRegistration(14, viewModelGdprVisibility);
                gdprVisibility = ViewDataBinding.safeUnbox(viewModelGdprVisibility != null ? viewModelGdprVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x10000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelActuatorsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getActuatorsVisibility()
                    viewModelActuatorsVisibility = viewModel.getRightGroupDVisibility();
                }
                // Id 16 is registered for getRightGroupDVisibility, the actuators header value.
                updateLiveDataRegistration(16, viewModelActuatorsVisibility);
                actuatorsVisibility = ViewDataBinding.safeUnbox(viewModelActuatorsVisibility != null ? viewModelActuatorsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x20000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelStaffEditVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getStaffEditVisibility()
                    viewModelStaffEditVisibility = viewModel.getRight1390Visibility();
                }
                // Id 17 is registered for getRight1390Visibility, the value shared by seven staff
                // rows.
                updateLiveDataRegistration(17, viewModelStaffEditVisibility);
                staffEditVisibility = ViewDataBinding.safeUnbox(viewModelStaffEditVisibility != null ? viewModelStaffEditVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x80000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelResidentViewVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getResidentViewVisibility()
                    viewModelResidentViewVisibility = viewModel.getAnyVisibilityB();
                }
                // Id 19 is registered for getAnyVisibilityB, read for residentViewRow.
                updateLiveDataRegistration(19, viewModelResidentViewVisibility);
                residentViewVisibility = ViewDataBinding.safeUnbox(viewModelResidentViewVisibility != null ? viewModelResidentViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x2000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelVisitorEditTagsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getVisitorEditTagsVisibility()
                    viewModelVisitorEditTagsVisibility = viewModel.getCombinedVisibilityI();
                }
                // Id 25 is registered for getCombinedVisibilityI, read for visitorEditTagsRow.
                updateLiveDataRegistration(25, viewModelVisitorEditTagsVisibility);
                visitorEditTagsVisibility = ViewDataBinding.safeUnbox(viewModelVisitorEditTagsVisibility != null ? viewModelVisitorEditTagsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x8000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelStaffVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getStaffVisibility()
                    viewModelStaffVisibility = viewModel.getRightGroupAVisibility();
                }
                // Id 27 is registered for getRightGroupAVisibility, the staff header value.
                updateLiveDataRegistration(27, viewModelStaffVisibility);
                staffVisibility = ViewDataBinding.safeUnbox(viewModelStaffVisibility != null ? viewModelStaffVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x200000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelVisitorEditVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getVisitorEditVisibility()
                    viewModelVisitorEditVisibility = viewModel.getRight1477Visibility();
                }
                // Id 33 is registered for getRight1477Visibility, shared by six visitor rows.
                updateLiveDataRegistration(33, viewModelVisitorEditVisibility);
                visitorEditVisibility = ViewDataBinding.safeUnbox(viewModelVisitorEditVisibility != null ? viewModelVisitorEditVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x400000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelResidentsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getResidentsVisibility()
                    viewModelResidentsVisibility = viewModel.getRightGroupBVisibility();
                }
                // Id 34 is registered for getRightGroupBVisibility, the residents header value.
                updateLiveDataRegistration(34, viewModelResidentsVisibility);
                residentsVisibility = ViewDataBinding.safeUnbox(viewModelResidentsVisibility != null ? viewModelResidentsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x2000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelActuatorEditVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getActuatorEditVisibility()
                    viewModelActuatorEditVisibility = viewModel.getRight1482Visibility();
                }
                // Id 37 is registered for getRight1482Visibility, shared by five actuator rows.
                updateLiveDataRegistration(37, viewModelActuatorEditVisibility);
                actuatorEditVisibility = ViewDataBinding.safeUnbox(viewModelActuatorEditVisibility != null ? viewModelActuatorEditVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x8000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelTagsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getTagsVisibility()
                    viewModelTagsVisibility = viewModel.getRight1457Visibility();
                }
                // Id 39 is registered for getRight1457Visibility, shared by the tags header and
                // two tag rows.
                updateLiveDataRegistration(39, viewModelTagsVisibility);
                tagsVisibility = ViewDataBinding.safeUnbox(viewModelTagsVisibility != null ? viewModelTagsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x20000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelStaffEditTagsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getStaffEditTagsVisibility()
                    viewModelStaffEditTagsVisibility = viewModel.getCombinedVisibilityF();
                }
                // Id 41 is registered for getCombinedVisibilityF, read for staffEditTagsRow.
                updateLiveDataRegistration(41, viewModelStaffEditTagsVisibility);
                staffEditTagsVisibility = ViewDataBinding.safeUnbox(viewModelStaffEditTagsVisibility != null ? viewModelStaffEditTagsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x100000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelStaffViewVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getStaffViewVisibility()
                    viewModelStaffViewVisibility = viewModel.getAnyVisibilityE();
                }
                // Id 44 is registered for getAnyVisibilityE, read for staffViewRow.
                updateLiveDataRegistration(44, viewModelStaffViewVisibility);
                staffViewVisibility = ViewDataBinding.safeUnbox(viewModelStaffViewVisibility != null ? viewModelStaffViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x200000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelVisitorViewVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getVisitorViewVisibility()
                    viewModelVisitorViewVisibility = viewModel.getAnyVisibilityH();
                }
                // Id 45 is registered for getAnyVisibilityH, read for visitorViewRow.
                updateLiveDataRegistration(45, viewModelVisitorViewVisibility);
                visitorViewVisibility = ViewDataBinding.safeUnbox(viewModelVisitorViewVisibility != null ? viewModelVisitorViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x400000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelContactEditVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getContactEditVisibility()
                    viewModelContactEditVisibility = viewModel.getRight1074Visibility();
                }
                // Id 46 is registered for getRight1074Visibility, shared by three contact rows.
                updateLiveDataRegistration(46, viewModelContactEditVisibility);
                contactEditVisibility = ViewDataBinding.safeUnbox(viewModelContactEditVisibility != null ? viewModelContactEditVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x10000000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelResidentEditVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getResidentEditVisibility()
                    viewModelResidentEditVisibility = viewModel.getRight1220Visibility();
                }
                // Id 52 is registered for getRight1220Visibility, shared by six resident rows.
                updateLiveDataRegistration(52, viewModelResidentEditVisibility);
                residentEditVisibility = ViewDataBinding.safeUnbox(viewModelResidentEditVisibility != null ? viewModelResidentEditVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x800000000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelVisitorsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getVisitorsVisibility()
                    viewModelVisitorsVisibility = viewModel.getRightGroupCVisibility();
                }
                // Id 59 is registered for getRightGroupCVisibility, the visitors header value.
                updateLiveDataRegistration(59, viewModelVisitorsVisibility);
                visitorsVisibility = ViewDataBinding.safeUnbox(viewModelVisitorsVisibility != null ? viewModelVisitorsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1000000000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
                LiveData<Integer> viewModelTagEditVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getTagEditVisibility()
                    viewModelTagEditVisibility = viewModel.getRight1452Visibility();
                }
                // Id 60 is registered for getRight1452Visibility, shared by the tag add, archive
                // and select rows.
                updateLiveDataRegistration(60, viewModelTagEditVisibility);
                tagEditVisibility = ViewDataBinding.safeUnbox(viewModelTagEditVisibility != null ? viewModelTagEditVisibility.getValue() : null);
            }
        }
        // Of the methods here, only invalidateAll sets bit 1. Headers get their listeners and rows
        // their icons and titles at construction and on explicit invalidation, not when the view
        // model changes.
        if ((dirtyFlags2 & 0x2L) != 0) {
            // Each header gets the listener whose number onClickInternal maps to that header's own
            // section. Swapping two of these calls would toggle the wrong container.
            this.actuatorsHeader.setOnClickListener(mCallback6);
            this.contactsHeader.setOnClickListener(mCallback5);
            this.gdprHeader.setOnClickListener(mCallback8);
            this.profileHeader.setOnClickListener(mCallback1);
            this.residentsHeader.setOnClickListener(mCallback2);
            this.staffHeader.setOnClickListener(mCallback3);
            this.tagsHeader.setOnClickListener(mCallback7);
            this.visitorsHeader.setOnClickListener(mCallback4);
            // Drawables and strings are fetched through the root view's context and resources on
            // every full rebind, so the rows show whatever the current resources resolve to.
            this.actuatorArchiveRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_remove));
            this.actuatorArchiveRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_ARCHIVE));
            this.actuatorCreateRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_add));
            this.actuatorCreateRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_EDIT_CREATE));
            this.actuatorEditInfosRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit));
            this.actuatorEditInfosRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_EDIT_INFOS));
            this.actuatorEditGroupsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_groups));
            this.actuatorEditGroupsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_EDIT_GROUPS));
            this.actuatorEditTagRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_tag_resident));
            this.actuatorEditTagRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_EDIT_TAG));
            this.actuatorViewRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.actuatorViewRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_ACTUATOR_VIEW));
            this.contactArchiveRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_remove));
            this.contactArchiveRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_CONTACT_ARCHIVE));
            this.contactCreateRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_add));
            this.contactCreateRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_CONTACT_CREATE));
            this.contactEditInfosRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit));
            this.contactEditInfosRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_CONTACT_EDIT_INFOS));
            this.contactViewRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.contactViewRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_CONTACT_VIEW));
            this.gdprDataAccessRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.gdprDataAccessRow.setTitle(getRoot().getResources().getString(R.string.admin_menu_gpdr_data_access));
            this.gdprForgottenRightRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_label));
            this.gdprForgottenRightRow.setTitle(getRoot().getResources().getString(R.string.admin_menu_gpdr_forgotten_right));
            this.residentArchiveRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_remove));
            this.residentArchiveRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_ARCHIVE));
            this.residentCreateRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_add));
            this.residentCreateRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_CREATE));
            this.residentEditGroupsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_groups));
            this.residentEditGroupsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_EDIT_GROUPS));
            this.residentEditInfosRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit));
            this.residentEditInfosRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_EDIT_INFOS));
            this.residentEditAccessRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_access));
            this.residentEditAccessRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_EDIT_ACCESS));
            this.residentEditSettingsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.action_edit_settings));
            this.residentEditSettingsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_EDIT_SETTINGS));
            this.residentEditTagsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_tag_resident));
            this.residentEditTagsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_EDIT_TAGS));
            this.residentViewRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.residentViewRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_VIEW));
            this.staffArchiveRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_remove));
            this.staffArchiveRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_ARCHIVE));
            this.staffCreateRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_add));
            this.staffCreateRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_CREATE));
            this.staffEditInfosRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit));
            this.staffEditInfosRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_EDIT_INFOS));
            this.staffEditAccessRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_access));
            this.staffEditAccessRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_EDIT_ACCESS));
            this.staffEditRolesRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_roles));
            this.staffEditRolesRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_EDIT_ROLES));
            this.staffEditSettingsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.action_edit_settings));
            this.staffEditSettingsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_EDIT_SETTINGS));
            this.staffEditTagsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_tag_staff));
            this.staffEditTagsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_EDIT_TAGS));
            this.staffEditReferentsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.staffEditReferentsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_EDIT_REFERENTS));
            this.staffViewRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.staffViewRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_VIEW));
            this.tagAddRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_add));
            this.tagAddRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_MENU_TAG_SUBMENU_ADD));
            this.tagAllRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.tagAllRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_MENU_TAG_SUBMENU_ALL));
            this.tagArchiveRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_remove));
            this.tagArchiveRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_MENU_TAG_SUBMENU_ARCHIVE));
            this.tagSelectRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit));
            this.tagSelectRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_MENU_TAG_SUBMENU_SELECT));
            this.tagUnassignedRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.tagUnassignedRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_ADMIN_MENU_TAG_SUBMENU_UNASSIGNED));
            this.visitorArchiveRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_remove));
            this.visitorArchiveRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_ARCHIVE));
            this.visitorCreateRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_add));
            this.visitorCreateRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_CREATE));
            this.visitorEditEscortedResidentsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_groups));
            this.visitorEditEscortedResidentsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_EDIT_ESCORTED_RESIDENTS));
            this.visitorEditInfosRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit));
            this.visitorEditInfosRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_EDIT_INFOS));
            this.visitorEditAccessRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_access));
            this.visitorEditAccessRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_EDIT_ACCESS));
            this.visitorEditSettingsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.action_edit_settings));
            this.visitorEditSettingsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_EDIT_SETTINGS));
            this.visitorEditTagsRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_tag_staff));
            this.visitorEditTagsRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_EDIT_TAGS));
            this.visitorViewRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_info));
            this.visitorViewRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_VIEW));
            this.profileUpdatePasswordRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_password));
            this.profileUpdatePasswordRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_MY_PROFILE_UPDATE_PASSWORD));
            this.profileUpdatePictureRow.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_edit_picture_inverted));
            this.profileUpdatePictureRow.setTitle(getRoot().getResources().getString(R.string.TRANSLATION_NEWAPP_MAIN_MENU_MY_PROFILE_UPDATE_PICTURE));
        }
        // Header visibility is applied to six of the eight headers. contactsHeader and
        // profileHeader only receive listeners.
        if ((dirtyFlags & 0x10000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.actuatorsHeader.setVisibility(actuatorsVisibility);
        }
        if ((dirtyFlags & 0x4000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.gdprHeader.setVisibility(gdprVisibility);
        }
        if ((dirtyFlags & 0x400000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.residentsHeader.setVisibility(residentsVisibility);
        }
        if ((dirtyFlags & 0x8000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.staffHeader.setVisibility(staffVisibility);
        }
        // One value, tagsVisibility from id 39, shows or hides the tags header together with
        // tagAllRow and tagUnassignedRow.
        if ((dirtyFlags & 0x8000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.tagsHeader.setVisibility(tagsVisibility);
            this.tagAllRow.getRoot().setVisibility(tagsVisibility);
            this.tagUnassignedRow.getRoot().setVisibility(tagsVisibility);
        }
        if ((dirtyFlags & 0x800000000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.visitorsHeader.setVisibility(visitorsVisibility);
        }
        // Rows are shown or hidden through their root views, while the containers are left to
        // toggleSection. Here the five actuator edit rows share actuatorEditVisibility.
        if ((dirtyFlags & 0x2000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.actuatorArchiveRow.getRoot().setVisibility(actuatorEditVisibility);
            this.actuatorCreateRow.getRoot().setVisibility(actuatorEditVisibility);
            this.actuatorEditInfosRow.getRoot().setVisibility(actuatorEditVisibility);
            this.actuatorEditGroupsRow.getRoot().setVisibility(actuatorEditVisibility);
            this.actuatorEditTagRow.getRoot().setVisibility(actuatorEditVisibility);
        }
        // actuatorViewRow follows its own value, so it can stay visible while the edit rows are
        // hidden.
        if ((dirtyFlags & 0x8L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.actuatorViewRow.getRoot().setVisibility(actuatorViewVisibility);
        }
        // contactViewRow is not in this group and keeps the visibility it was inflated with.
        if ((dirtyFlags & 0x400000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.contactArchiveRow.getRoot().setVisibility(contactEditVisibility);
            this.contactCreateRow.getRoot().setVisibility(contactEditVisibility);
            this.contactEditInfosRow.getRoot().setVisibility(contactEditVisibility);
        }
        // Six resident rows share residentEditVisibility, while edit tags and view each follow a
        // value of their own just below.
        if ((dirtyFlags & 0x10000000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.residentArchiveRow.getRoot().setVisibility(residentEditVisibility);
            this.residentCreateRow.getRoot().setVisibility(residentEditVisibility);
            this.residentEditGroupsRow.getRoot().setVisibility(residentEditVisibility);
            this.residentEditInfosRow.getRoot().setVisibility(residentEditVisibility);
            this.residentEditAccessRow.getRoot().setVisibility(residentEditVisibility);
            this.residentEditSettingsRow.getRoot().setVisibility(residentEditVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.residentEditTagsRow.getRoot().setVisibility(residentEditTagsVisibility);
        }
        if ((dirtyFlags & 0x80000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.residentViewRow.getRoot().setVisibility(residentViewVisibility);
        }
        // Seven staff rows, including edit referents, share staffEditVisibility; edit tags and
        // view are set separately.
        if ((dirtyFlags & 0x20000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.staffArchiveRow.getRoot().setVisibility(staffEditVisibility);
            this.staffCreateRow.getRoot().setVisibility(staffEditVisibility);
            this.staffEditInfosRow.getRoot().setVisibility(staffEditVisibility);
            this.staffEditAccessRow.getRoot().setVisibility(staffEditVisibility);
            this.staffEditRolesRow.getRoot().setVisibility(staffEditVisibility);
            this.staffEditSettingsRow.getRoot().setVisibility(staffEditVisibility);
            this.staffEditReferentsRow.getRoot().setVisibility(staffEditVisibility);
        }
        if ((dirtyFlags & 0x20000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.staffEditTagsRow.getRoot().setVisibility(staffEditTagsVisibility);
        }
        if ((dirtyFlags & 0x100000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.staffViewRow.getRoot().setVisibility(staffViewVisibility);
        }
        // The tag add, archive and select rows share tagEditVisibility from id 60.
        if ((dirtyFlags & 0x1000000000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.tagAddRow.getRoot().setVisibility(tagEditVisibility);
            this.tagArchiveRow.getRoot().setVisibility(tagEditVisibility);
            this.tagSelectRow.getRoot().setVisibility(tagEditVisibility);
        }
        // Six visitor rows share visitorEditVisibility from id 33; edit tags and view follow their
        // own values below.
        if ((dirtyFlags & 0x200000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.visitorArchiveRow.getRoot().setVisibility(visitorEditVisibility);
            this.visitorCreateRow.getRoot().setVisibility(visitorEditVisibility);
            this.visitorEditEscortedResidentsRow.getRoot().setVisibility(visitorEditVisibility);
            this.visitorEditInfosRow.getRoot().setVisibility(visitorEditVisibility);
            this.visitorEditAccessRow.getRoot().setVisibility(visitorEditVisibility);
            this.visitorEditSettingsRow.getRoot().setVisibility(visitorEditVisibility);
        }
        if ((dirtyFlags & 0x2000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.visitorEditTagsRow.getRoot().setVisibility(visitorEditTagsVisibility);
        }
        if ((dirtyFlags & 0x200000000000L) != 0 || (dirtyFlags2 & 0x3L) != 0) {
            this.visitorViewRow.getRoot().setVisibility(visitorViewVisibility);
        }

        // Rows are rebound only after the parent has set their icons, titles and visibility, so
        // each row's pass uses the values set earlier in this same pass.
        ViewDataBinding.executeBindingsOn(profileUpdatePictureRow);
        ViewDataBinding.executeBindingsOn(profileUpdatePasswordRow);
        ViewDataBinding.executeBindingsOn(residentCreateRow);
        ViewDataBinding.executeBindingsOn(residentEditInfosRow);
        ViewDataBinding.executeBindingsOn(residentEditSettingsRow);
        ViewDataBinding.executeBindingsOn(residentEditGroupsRow);
        ViewDataBinding.executeBindingsOn(residentEditTagsRow);
        ViewDataBinding.executeBindingsOn(residentEditAccessRow);
        ViewDataBinding.executeBindingsOn(residentViewRow);
        ViewDataBinding.executeBindingsOn(residentArchiveRow);
        ViewDataBinding.executeBindingsOn(staffCreateRow);
        ViewDataBinding.executeBindingsOn(staffEditInfosRow);
        ViewDataBinding.executeBindingsOn(staffEditSettingsRow);
        ViewDataBinding.executeBindingsOn(staffEditRolesRow);
        ViewDataBinding.executeBindingsOn(staffEditTagsRow);
        ViewDataBinding.executeBindingsOn(staffEditAccessRow);
        ViewDataBinding.executeBindingsOn(staffViewRow);
        ViewDataBinding.executeBindingsOn(staffArchiveRow);
        ViewDataBinding.executeBindingsOn(staffEditReferentsRow);
        ViewDataBinding.executeBindingsOn(visitorCreateRow);
        ViewDataBinding.executeBindingsOn(visitorEditInfosRow);
        ViewDataBinding.executeBindingsOn(visitorEditSettingsRow);
        ViewDataBinding.executeBindingsOn(visitorEditEscortedResidentsRow);
        ViewDataBinding.executeBindingsOn(visitorEditTagsRow);
        ViewDataBinding.executeBindingsOn(visitorEditAccessRow);
        ViewDataBinding.executeBindingsOn(visitorViewRow);
        ViewDataBinding.executeBindingsOn(visitorArchiveRow);
        ViewDataBinding.executeBindingsOn(contactCreateRow);
        ViewDataBinding.executeBindingsOn(contactEditInfosRow);
        ViewDataBinding.executeBindingsOn(contactViewRow);
        ViewDataBinding.executeBindingsOn(contactArchiveRow);
        ViewDataBinding.executeBindingsOn(actuatorCreateRow);
        ViewDataBinding.executeBindingsOn(actuatorEditInfosRow);
        ViewDataBinding.executeBindingsOn(actuatorEditTagRow);
        ViewDataBinding.executeBindingsOn(actuatorEditGroupsRow);
        ViewDataBinding.executeBindingsOn(actuatorArchiveRow);
        ViewDataBinding.executeBindingsOn(actuatorViewRow);
        ViewDataBinding.executeBindingsOn(tagUnassignedRow);
        ViewDataBinding.executeBindingsOn(tagAllRow);
        ViewDataBinding.executeBindingsOn(tagAddRow);
        ViewDataBinding.executeBindingsOn(tagSelectRow);
        ViewDataBinding.executeBindingsOn(tagArchiveRow);
        ViewDataBinding.executeBindingsOn(gdprDataAccessRow);
        ViewDataBinding.executeBindingsOn(gdprForgottenRightRow);
    }
}
