/*
 * Builds the home screen's tab pager from app configuration and shared preferences. At
 * construction it makes six feature tab options, lets the config reorder them and records each
 * one's enabled flag. When none is enabled, it adds a single placeholder tab. The sorted icon
 * resource ids then serve as page keys: getItem maps the icon at a position to a factory, and each
 * factory returns a web view fragment when the login config holds a non-empty URL for that
 * feature, or the native fragment otherwise. getTabView builds each tab header, and setPrimaryItem
 * tracks which fragment is shown.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.MainMenuOption;
import com.renvatro.android.smartpanicsNG.domain.MainTabOption;
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.alarms.AlarmasFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.alerts.AlertsFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.empty.EmptyFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.webview.WebViewFragment;
import com.renvatro.android.smartpanicsNG.features.inbox.InboxMainFragment;
import com.renvatro.android.smartpanicsNG.features.videorecord.VideosFragment;
import com.renvatro.android.smartpanicsNG.features.view.CustomSwipeViewPager;
import com.renvatro.android.smartpanicsNG.helper.ImageHelper;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles and icons are parallel arrays built after sorting, so index i describes pager
     * position i.
     */
    private String[] tabtitles;
    private Integer[] tabIcons;
    /**
     * Fixed by update; it counts disabled tabs as well, because they keep their pages.
     */
    private int pageCount;
    /**
     * Each factory stores the native fragment it builds here as a weak reference, so these holders
     * do not keep a fragment alive after the pager releases it.
     */
    private WeakReference<MovilesFragment> movilesFragment;
    private WeakReference<GroupFragment> groupsFragment;
    private WeakReference<AlarmasFragment> alarmasFragment;
    private WeakReference<AccountsFragment> cuentasFragment;
    private WeakReference<InboxMainFragment> inboxFragment;
    private WeakReference<VideosFragment> videosFragment;
    private WeakReference<WebViewFragment> webViewFragment;
    private WeakReference<AlertsFragment> alertsFragment;


    /**
     * Scratch result shared by all the create factories; each call overwrites it with the fragment
     * it just built.
     */
    private Fragment retorno;
    /**
     * Drawable ids in sorted tab order; getItem, getFragment and getPageIndex use them as page
     * keys.
     */
    private ArrayList<Integer> icons = new ArrayList<>();
    private ArrayList<MainTabOption> mainTabOptions = new ArrayList<>();
    /**
     * One flag per entry of mainTabOptions, in the same order, including the placeholder when it
     * is added.
     */
    private final ArrayList<Boolean> listTabsEnabled = new ArrayList<>();
    private Fragment mCurrentFragment;
    Context context;


    /**
     * update runs only here, so the tab set and its order stay fixed for the adapter's lifetime.
     */
    public HomeViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        Log.d("HomeViewPagerAdapter", "@_ new Home View Pager Adapter");
        update();
    }

    private void update() {

        // Third argument is false when all home alarm buttons are disabled or
        // getModoBtnMisAlarmas() is 0; the fourth is false only when that mode is 2. For example,
        // mode 2 with buttons not all disabled gives true, false.
        mainTabOptions.add(new MainTabOption(context.getString(R.string.my_alarms).toUpperCase(), R.drawable.icon_alarmas, (!RenvaTroApplication.getAppConfigData().areHomeAlarmBtnsAllDisabled() && RenvaTroApplication.getAppConfigData().getModoBtnMisAlarmas() != 0), (RenvaTroApplication.getAppConfigData().getModoBtnMisAlarmas() != 2), MainMenuOption.ALARMAS_INDEX, RenvaTroApplication.getAppConfigData().getUrlBtnHomeMenu().getUrlImgBtnMenuAlarma()));
        // Accounts, vehicles, groups and videos share one rule: the third argument is false when
        // getModoVecinal() is 1 or the feature value is 0, and the fourth is false only when the
        // feature value is 2.
        mainTabOptions.add(new MainTabOption(context.getString(R.string.accounts).toUpperCase(), R.drawable.icon_cuentas, (ParametersSharedPreferenceRepository.getModoVecinal() != 1 && RenvaTroApplication.getAppConfigData().getFuncMisCuentas() != 0), (RenvaTroApplication.getAppConfigData().getFuncMisCuentas() != 2), MainMenuOption.MIS_CUENTAS_INDEX, RenvaTroApplication.getAppConfigData().getUrlBtnHomeMenu().getUrlImgBtnMenuCuentas()));
        mainTabOptions.add(new MainTabOption(context.getString(R.string.my_vehicles).toUpperCase(), R.drawable.icon_moviles, (ParametersSharedPreferenceRepository.getModoVecinal() != 1 && RenvaTroApplication.getAppConfigData().getFuncMisMoviles() != 0), (RenvaTroApplication.getAppConfigData().getFuncMisMoviles() != 2), MainMenuOption.MIS_MOVILES_INDEX, RenvaTroApplication.getAppConfigData().getUrlBtnHomeMenu().getUrlImgBtnMenuMoviles()));
        mainTabOptions.add(new MainTabOption(context.getString(R.string.groups).toUpperCase(), R.drawable.icon_grupos, (ParametersSharedPreferenceRepository.getModoVecinal() != 1 && RenvaTroApplication.getAppConfigData().getFuncMiGrupo() != 0), (RenvaTroApplication.getAppConfigData().getFuncMiGrupo() != 2), MainMenuOption.MI_GRUPO_INDEX, RenvaTroApplication.getAppConfigData().getUrlBtnHomeMenu().getUrlImgBtnMenuGrupos()));
        // Utilities takes the opposite test: the third argument is true when getModoVecinal() is 1
        // or getExtraButtons() is 1, and the fourth is always true.
        mainTabOptions.add(new MainTabOption(context.getString(R.string.utilities).toUpperCase(), R.drawable.icon_alertas, (ParametersSharedPreferenceRepository.getModoVecinal() == 1 || ParametersSharedPreferenceRepository.getExtraButtons() == 1), true, MainMenuOption.MIS_ALERTAS_INDEX, RenvaTroApplication.getAppConfigData().getUrlBtnHomeMenu().getUrlImgBtnMenuAlerta()));
        mainTabOptions.add(new MainTabOption(context.getString(R.string.videos_android).toUpperCase(), R.drawable.icon_camaras, (ParametersSharedPreferenceRepository.getModoVecinal() != 1 && RenvaTroApplication.getAppConfigData().getFuncMisCamaras() != 0), (RenvaTroApplication.getAppConfigData().getFuncMisCamaras() != 2), MainMenuOption.MIS_VIDEOS_INDEX, RenvaTroApplication.getAppConfigData().getUrlBtnHomeMenu().getUrlImgBtnMenuCamaras()));

        // The list is replaced by the sorted result, so the flags, titles and icons below must be
        // derived after this line to match pager positions.
        mainTabOptions = RenvaTroApplication.getAppConfigData().sortMenuOptionList(mainTabOptions);

        boolean isTabEnable = false;
        // A disabled option is not dropped; it keeps its page and only its flag is false.
        for (MainTabOption m : mainTabOptions) {
            if (m.isEnabled()) {
                listTabsEnabled.add(true);
                isTabEnable = true;
            } else {
                listTabsEnabled.add(false);
            }
        }
        // with no enabled tab, show a single empty placeholder tab
        if (!isTabEnable) {
            // Empty title, placeholder icon, index -1 and no URL. getTabView leaves the icon blank
            // for an empty title, and getFragment maps this icon to EmptyFragment.
            mainTabOptions.add(new MainTabOption("", R.drawable.home_tab_empty, true, true, -1, null));
            listTabsEnabled.add(true);
        }

        // With all six options disabled this gives 7 pages: six disabled tabs plus the enabled
        // placeholder, with seven matching flags.
        pageCount = mainTabOptions.size();
        tabtitles = MainTabOption.getTitlesArray(mainTabOptions);
        tabIcons = MainTabOption.getIconArray(mainTabOptions);
        icons = MainTabOption.getIconArrayList(mainTabOptions);

        Log.i("HomeViewAdapter", Arrays.toString(tabtitles));
        Log.i("HomeViewAdapter", Arrays.toString(tabIcons));
    }

    /**
     * Appends to the end of the flag list rather than at a position: state 2 adds false and any
     * other state adds true.
     */
    private void setListTabsEnabled(int state) {
        if (state == 2)
            listTabsEnabled.add(false);
        else
            listTabsEnabled.add(true);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Null until setPrimaryItem has run for the first time.
     */
    private Fragment getCurrentFragment() {
        return mCurrentFragment;
    }


    @Override
    public Fragment getItem(int position) {
        // When getModoVecinal() is 1, pages follow the sorted icons. The alarms page is alarms or
        // alerts, the utilities page is alerts, and any other page gets an empty fragment.
        if (ParametersSharedPreferenceRepository.getModoVecinal() == 1) {
            Fragment fragment;
            // Reading icons.get(position) throws for a position outside 0..getCount()-1.
            switch (icons.get(position)) {
                case R.drawable.icon_alarmas:
                    // Even on the alarms page, alerts are shown when the home buttons are off.
                    if (RenvaTroApplication.getAppContext().isHomeButtonsEnabled()) {
                        fragment = createAlarmasFragment();
                    } else {
                        fragment = createAlertsFragment();
                    }
                    break;
                case R.drawable.icon_alertas:
                    fragment = createAlertsFragment();
                    break;
                default:
                    fragment = EmptyFragment.newInstance();
                    break;
            }
            return fragment;
        } else {
            // Outside that mode every page goes through getFragment, which also hides the soft
            // keyboard.
            return getFragment(position);
        }
    }

    /**
     * Maps each known icon id to its factory; any other id yields null.
     */
    private Fragment getFragment(int position) {
        // hideKeyboard casts the context to Activity, so the adapter must be built with an
        // Activity context for this path.
        hideKeyboard(context);
        Fragment fragment;
        switch (icons.get(position)) {
            case R.drawable.icon_cuentas:
                fragment = createAwccFragment();
                break;
            case R.drawable.icon_grupos:
                fragment = createGruposFragment();
                break;
            case R.drawable.icon_moviles:
                fragment = createMovilesFragment();
                break;
            case R.drawable.icon_alarmas:
                fragment = createAlarmasFragment();
                break;
            case R.drawable.icon_alertas:
                fragment = createAlertsFragment();
                break;
            case R.drawable.icon_camaras:
                fragment = createVideoFragment();
                break;
            case R.drawable.icon_messages:
                fragment = createInboxFragment();
                break;
            case R.drawable.home_tab_empty:
                fragment = EmptyFragment.newInstance();
                break;
            default:
                fragment = null;
        }
        return fragment;
    }

    /**
     * Only the most recent web view fragment is remembered; each call replaces the earlier
     * reference.
     */
    private Fragment createWebViewFragment(String url) {
        WebViewFragment fragment = new WebViewFragment(url);
        webViewFragment = new WeakReference<>(fragment);
        return fragment;
    }


    /**
     * Every create factory uses the same rule: a non-null, non-empty feature URL from the login
     * config gives a WebViewFragment for that URL. Otherwise the native fragment is built and its
     * weak reference stored. For example, getBtnMisAlarmasURL() returning "" gives an
     * AlarmasFragment.
     */
    private Fragment createAlarmasFragment() {
        if ((RenvaTroApplication.getmAppLoginResponse().getConfig().getBtnMisAlarmasURL() != null) && (RenvaTroApplication.getmAppLoginResponse().getConfig().getBtnMisAlarmasURL().length() != 0)) {
            retorno = createWebViewFragment(RenvaTroApplication.getmAppLoginResponse().getConfig().getBtnMisAlarmasURL());
        } else {
            AlarmasFragment fragment = new AlarmasFragment();
            alarmasFragment = new WeakReference<>(fragment);
            retorno = fragment;
        }
        return retorno;
    }

    /**
     * Accounts page, switched by getFuncMisCuentasURL().
     */
    private Fragment createAwccFragment() {
        if ((RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisCuentasURL() != null) && (RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisCuentasURL().length() != 0)) {
            retorno = createWebViewFragment(RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisCuentasURL());
        } else {
            AccountsFragment fragment = new AccountsFragment();
            cuentasFragment = new WeakReference<>(fragment);
            retorno = fragment;
        }
        return retorno;
    }

    /**
     * Groups page, switched by getFuncMiGrupoURL().
     */
    private Fragment createGruposFragment() {
        if ((RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMiGrupoURL() != null) && (RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMiGrupoURL().length() != 0)) {
            retorno = createWebViewFragment(RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMiGrupoURL());
        } else {
            GroupFragment fragment = new GroupFragment();
            groupsFragment = new WeakReference<>(fragment);
            retorno = fragment;
        }
        return retorno;
    }

    /**
     * Vehicles page, switched by getFuncMisMovilesURL().
     */
    private Fragment createMovilesFragment() {
        if ((RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisMovilesURL() != null) && (RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisMovilesURL().length() != 0)) {
            retorno = createWebViewFragment(RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisMovilesURL());
        } else {
            MovilesFragment fragment = new MovilesFragment();
            movilesFragment = new WeakReference<>(fragment);
            retorno = fragment;
        }
        return retorno;
    }

    /**
     * Alerts page, also used for alarms in the mode handled by getItem; switched by
     * getFuncMisAlertasURL().
     */
    private Fragment createAlertsFragment() {
        if ((RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisAlertasURL() != null) && (RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisAlertasURL().length() != 0)) {
            retorno = createWebViewFragment(RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisAlertasURL());
        } else {
            AlertsFragment fragment = new AlertsFragment();
            alertsFragment = new WeakReference<>(fragment);
            retorno = fragment;
        }
        return retorno;
    }

    /**
     * Inbox page for the messages icon, switched by getBtnMisMensajesURL().
     */
    private Fragment createInboxFragment() {
        if ((RenvaTroApplication.getmAppLoginResponse().getConfig().getBtnMisMensajesURL() != null) && (RenvaTroApplication.getmAppLoginResponse().getConfig().getBtnMisMensajesURL().length() != 0)) {
            retorno = createWebViewFragment(RenvaTroApplication.getmAppLoginResponse().getConfig().getBtnMisMensajesURL());
        } else {
            InboxMainFragment fragment = new InboxMainFragment();
            inboxFragment = new WeakReference<>(fragment);
            retorno = fragment;
        }
        return retorno;
    }

    /**
     * Videos page for the cameras icon, switched by getFuncMisCamarasURL().
     */
    private Fragment createVideoFragment() {
        if ((RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisCamarasURL() != null) && (RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisCamarasURL().length() != 0)) {
            retorno = createWebViewFragment(RenvaTroApplication.getmAppLoginResponse().getConfig().getFuncMisCamarasURL());
        } else {
            VideosFragment fragment = new VideosFragment();
            videosFragment = new WeakReference<>(fragment);
            retorno = fragment;
        }
        return retorno;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // The cast holds because this adapter's instantiateItem returns fragments. The reference
        // changes only when the pager's primary page changes, and the superclass then updates the
        // fragments' menu visibility and visible hint.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles were already upper-cased in update; the placeholder yields an empty title.
        return tabtitles[position].toUpperCase();
    }

    /**
     * Inflates a fresh tab view on each call. A remote image is loaded when the option has a URL,
     * and the bundled icon is used otherwise.
     */
    public View getTabView(final int position) {

        final View v = LayoutInflater.from(context).inflate(R.layout.custom_tab_lay, null);
        final ImageView img = v.findViewById(R.id.icon);
        // The placeholder tab has an empty title, so it gets no image at all.
        if (!tabtitles[position].equals("")) {
            MainTabOption tabOption = mainTabOptions.get(position);
            if (tabOption.getUrl() != null && !tabOption.getUrl().isEmpty()) {
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Log.d("HomeViewPagerAdaper", "on bitmap loaded");
                        // Wrapping with the context's resources gives the bitmap the screen
                        // density.
                        img.setImageDrawable(getTabDrawable(new BitmapDrawable(context.getResources(),bitmap)));
                    }
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // On failure the bundled icon set in onPrepareLoad stays in place.
                        Log.d("HomeViewPagerAdaper", "on bitmap failed");
                    }
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Log.d("HomeViewPagerAdaper", "on prepare load");
                        // Shows the bundled icon until the remote bitmap arrives.
                        img.setImageDrawable(getTabDrawable(tabIcons[position]));
                    }
                };
                // keep a strong reference to the target so Picasso's weak reference is not collected
                img.setTag(target);
                Picasso.with(context).load(tabOption.getUrl()).into(target);
            }else{
                img.setImageDrawable(getTabDrawable(tabIcons[position]));
            }

        }
        // Marks the first tab as selected so its full-alpha state shows before the user touches
        // any tab.
        if (position == 0) {
            v.setSelected(true);
        }
        return v;
    }

    /**
     * Makes a mutated copy before fading it to alpha 125 of 255. Without mutate the copy would
     * share state with the original, and the alpha change would fade both. The faded copy and the
     * original are passed to ImageHelper.makeSelector.
     */
    private Drawable getTabDrawable(Drawable drawable){
        Drawable unselected = drawable.getConstantState().newDrawable().mutate();
        unselected.setAlpha(125);
        return ImageHelper.makeSelector(unselected, drawable);
    }

    /**
     * Same fading as the Drawable overload, starting from a resource id.
     */
    private Drawable getTabDrawable(Integer image){
        Drawable selected = ContextCompat.getDrawable(context, image);
        Drawable unselected = selected.getConstantState().newDrawable().mutate();
        unselected.setAlpha(125);
        return ImageHelper.makeSelector(unselected, selected);
    }

    /**
     * Takes a drawable id, not a position, and returns the first page showing that icon, or -1.
     * For example, if sorting put accounts second, passing R.drawable.icon_cuentas returns 1.
     */
    public int getPageIndex(int i) {
        return icons.indexOf(i);
    }

    /**
     * The position must lie in 0..getCount()-1; the list has exactly one flag per page.
     */
    public boolean getIsTabEnabled(int position) {
        return listTabsEnabled.get(position);
    }

    /**
     * Returns the adapter's own list, so a caller's changes also change what getIsTabEnabled
     * reports.
     */
    public ArrayList<Boolean> getListTabsEnabled() {
        return listTabsEnabled;
    }

    private void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns null for an out-of-range position. Otherwise instantiateItem hands back the fragment
     * the adapter already holds for that position, or creates one through getItem.
     */
    public Fragment getCurrentFragment(CustomSwipeViewPager mPager, int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        final Object o = instantiateItem(mPager, position);
        if (o instanceof Fragment) {
            return (Fragment) o;
        }
        return null;
    }

}
