/*
 * Drives the app's net-point list, map and quick-charge screens, plus the subway picture, under
 * Robolectric against a locally started Backend. Before each test, a GPS fix at LAT/LNG is
 * simulated. Each test creates and logs in a fresh user through home, walks from the home grid or
 * a bottom tab into a screen, and then polls with AppDriver.waitUntil until the asynchronous
 * replies show up. Results are read back through adapter walks (names), private fields read by
 * reflection (field), and the Polyline overlays on the map (assertRoute). pickOption and
 * pickFilter choose filters by their InfoObj name. tearDown drains the main looper, drops the
 * default EventBus and stops the Backend, so later tests start clean.
 */
package cn.com.lanlenor.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lanlenor.nfc.model.InfoObj;
import cn.com.lanlenor.nfc.model.Website;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.FindNetPointActivity;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.NetPointActivity;
import cn.com.lanlenor.nfc.ui.activity.NetPointInfoActivity;
import cn.com.lanlenor.nfc.ui.activity.QueryMapActivity;
import cn.com.lanlenor.nfc.ui.activity.QueryNetPointActivity;
import cn.com.lanlenor.nfc.ui.activity.SubwayPointActivity;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;

/**
 * Net-point list, map and quick-charge net points, from the home screen, with the phone placed
 * between the Xizhimen and Dongzhimen net points of the stand-in backend's data; the subway map.
 */
@RunWith(RobolectricTestRunner.class)
public class NetPointJobsTest {

    private static final double LAT = 39.94, LNG = 116.39;

    @Before
    public void setUp() throws Exception {
        // The Backend must be up before anything else, because home() signs users up and logs them
        // in through it.
        Backend.start(0);
        // Both location permissions are granted first, so the screens are allowed to read the fix
        // simulated next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        here.setTime(System.currentTimeMillis());
        // The simulated fix becomes the GPS provider's location; openNetPointList later checks
        // that AppStore picked up its latitude.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        // Runs whatever the location update posted, so each test starts with the fix already
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the screens left posted, among it the re-enabling of debounced clicks, and
        // forgets this test's screens that still listen on the app's event bus.
        shadowOf(Looper.getMainLooper()).idle();
        // The field is private and static, so it is reached by reflection; once it is null, the
        // next EventBus.getDefault() builds a new, empty bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The Backend is stopped only after the looper has drained, so posted work that still
        // sends requests finds it running.
        Backend.stop();
    }

    @Test
    public void netPointListSearchesFiltersAndShowsTheWalkingRoute() throws Exception {
        QueryNetPointActivity screen = openNetPointList();
        // PTRListView wraps the real ListView, and the rows are read from that inner list.
        ListView rows = ((PTRListView) screen.findViewById(R.id.query_netpoint_lv)).getListView();
        // Around 5000 m of the phone: Xizhimen (3.0 km) before Dongzhimen (4.0 km).
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 2));
        // The first row is the nearer point, as the distance order puts it.
        assertEquals("西直门地铁站客服中心", names(rows).get(0));

        EditText search = screen.findViewById(R.id.search_netpoint_tv);
        // The click, the focus set on the shadow and the editor action together act like typing
        // and then pressing the keyboard's search key.
        search.performClick();
        search.setText("东直门");
        shadowOf(screen).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitUntil(() -> names(rows).equals(List.of("东直门交通枢纽服务网点"))));

        // At any distance: 25 net points, a first page of 20, then the footer asks for the rest.
        pickOption(screen, R.id.rl_nearby, "不限");
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 20));
        // The last adapter position is the footer, built fresh here by getView; performClick
        // returns true only if a click listener ran.
        TextView footer = (TextView) rows.getAdapter().getView(rows.getCount() - 1, null, rows);
        assertTrue(footer.performClick());
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 25));
        // The same footer view, now that the last page is in, reads as having no more rows.
        assertEquals("没有更多了", footer.getText().toString());

        // The type filter alone leaves 3 points; the district choices that follow narrow them
        // further, to none in one district and to one in the other.
        pickOption(screen, R.id.rl_type, "自助充值");
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 3));
        // The distance choice narrows the self-service points to those within 5 km.
        pickOption(screen, R.id.rl_nearby, "5km");
        assertTrue(AppDriver.waitUntil(() -> names(rows).equals(List.of("东直门交通枢纽服务网点"))));
        pickOption(screen, R.id.rl_district, "西城区");
        assertTrue(AppDriver.waitUntil(() -> names(rows).isEmpty()));
        pickOption(screen, R.id.rl_district, "东城区");
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 1));

        // Clicking position 0 with a null view is enough to reach the list's item listener.
        rows.performItemClick(null, 0, 0);
        NetPointActivity point = AppDriver.follow(NetPointActivity.class);
        // The map and its start marker are private fields of the screen, reached through field.
        BaiduMap map = field(point, "baiduMap");
        assertTrue(map.tapMarker(field(point, "startMarker")));
        // The info window is located by the point's name; its place button is a sibling of that
        // text, found through the text's parent.
        View window = AppDriver.findByText(point.getWindow().getDecorView(), "东直门交通枢纽服务网点");
        assertNotNull("no info window", window);
        ((View) window.getParent()).findViewById(R.id.infoplacebutton).performClick();
        // Idling lets the route request finish and its Polyline reach the map.
        shadowOf(Looper.getMainLooper()).idle();
        // The end point is the Dongzhimen point's position; assertRoute checks only the start
        // latitude and the end longitude.
        assertRoute(map, new LatLng(LAT, LNG), new LatLng(39.9418, 116.4339));
    }

    @Test
    public void netPointMapShowsMarkersAndTheWalkingRouteToOne() throws Exception {
        QueryNetPointActivity list = openNetPointList();
        // The map action has no id to look up, so it is found by the drawable resource it shows.
        View mapAction = findImage(list.findViewById(R.id.lTitleBar), R.drawable.icon_map_style);
        assertNotNull("no map action", mapAction);
        mapAction.performClick();
        QueryMapActivity screen = AppDriver.follow(QueryMapActivity.class);
        BaiduMap map = field(screen, "map");
        // This is the screen's own marker list, so waitUntil sees it grow as the markers are
        // added.
        List<Marker> markers = field(screen, "markers");
        assertTrue(AppDriver.waitUntil(() -> markers.size() == 2));

        // The second marker is the Dongzhimen point, as the info window found by its name shows.
        assertTrue(map.tapMarker(markers.get(1)));
        View name = AppDriver.findByText(screen.getWindow().getDecorView(), "东直门交通枢纽服务网点");
        assertNotNull("no info window", name);
        ((View) name.getParent()).findViewById(R.id.infoplacebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertRoute(map, new LatLng(LAT, LNG), markers.get(1).getPosition());

        // A search by name looks at every distance: Guomao is 6 km away.
        EditText search = screen.findViewById(R.id.etsearchcontent);
        search.performClick();
        search.setText("国贸");
        shadowOf(screen).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitUntil(() -> markers.size() == 1));
        // The one marker left after the search lies at latitude 39.9087.
        assertEquals(39.9087, markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void quickChargeNetPointsByAreaAndDistanceOpenTheirDetails() throws Exception {
        MainActivity home = home("13800001101", "netpoint01");
        ((ViewGroup) home.findViewById(R.id.bottom_layout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(home, R.id.ticket_net_find_network_point);
        FindNetPointActivity screen = AppDriver.follow(FindNetPointActivity.class);
        ListView rows = screen.findViewById(R.id.mLvNetPointInfo);
        // Quick-charge net points within 3 km.
        assertTrue(AppDriver.waitUntil(() -> names(rows).equals(List.of("西直门地铁站客服中心"))));
        // At any distance: 23 of them, a first page of 20; scrolling to the end brings the rest.
        pickFilter(screen, R.id.rl_nearby, "不限");
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 20));
        // A drag to the last row asks for the next page; 20 of the 23 points are already shown.
        scrollToEnd(rows);
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 23));

        // A new choice starts again from the first page.
        pickFilter(screen, R.id.rl_nearby, "5km");
        // With the 5 km limit, the two nearby points remain: Xizhimen at 3.0 km and Dongzhimen at
        // 4.0 km.
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 2));
        pickFilter(screen, R.id.rl_district, "东城区");
        assertTrue(AppDriver.waitUntil(() -> names(rows).equals(List.of("东直门交通枢纽服务网点"))));
        rows.performItemClick(null, 0, 0);
        NetPointInfoActivity info = AppDriver.follow(NetPointInfoActivity.class);
        assertEquals("东直门交通枢纽服务网点",
                ((TextView) info.findViewById(R.id.tv_netpoint_name)).getText().toString());
    }

    /** Offline at the end of the list: once back online, the end of the list brings the next page. */
    @Test
    public void quickChargeNetPointsNextPageAfterAnOfflineTry() throws Exception {
        MainActivity home = home("13800001103", "netpoint03");
        ((ViewGroup) home.findViewById(R.id.bottom_layout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(home, R.id.ticket_net_find_network_point);
        FindNetPointActivity screen = AppDriver.follow(FindNetPointActivity.class);
        ListView rows = screen.findViewById(R.id.mLvNetPointInfo);
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 1));
        pickFilter(screen, R.id.rl_nearby, "不限");
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 20));
        // The current mobile NetworkInfo is kept, so that it can be put back after the offline
        // try.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        scrollToEnd(rows);
        // With mobile data disconnected, the next page is not fetched, and a dialog shows the
        // offline message instead.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.findByText(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView(), "网络无法连接，请检查你的手机是否联网！") != null));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Going back to the top means the next scrollToEnd drags through the list again and
        // reaches its last row anew.
        rows.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(rows);
        assertTrue(AppDriver.waitUntil(() -> names(rows).size() == 23));
    }

    @Test
    public void subwayPictureIsShownAndDragged() {
        // The screen is built directly, without going through the home screen or logging in.
        SubwayPointActivity screen = Robolectric.buildActivity(SubwayPointActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubwayPointActivity.class)).setup().get();
        ImageView picture = screen.findViewById(R.id.divShowSubwayPointPicture);
        assertNotNull(picture.getDrawable());
        long t = SystemClock.uptimeMillis();
        // A 20 px by 30 px drag, from (10, 10) to (30, 40), with the move 10 ms after the down.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 40, 0));
        float[] values = new float[9];
        picture.getImageMatrix().getValues(values);
        // A nonzero translation on either axis shows that the drag moved the image matrix.
        assertTrue(values[Matrix.MTRANS_X] != 0 || values[Matrix.MTRANS_Y] != 0);
    }

    private QueryNetPointActivity openNetPointList() throws Exception {
        MainActivity home = home("13800001102", "netpoint02");
        // String.valueOf(39.94) is "39.94", so this checks that the simulated fix reached AppStore
        // as its text.
        assertEquals(String.valueOf(LAT), AppStore.getInstance().getLocation().getLatitude());
        android.widget.AdapterView<?> grid = home.findViewById(R.id.dynamic_grid);
        // Item 4 of the home grid opens the net-point list.
        grid.performItemClick(null, 4, grid.getAdapter().getItemId(4));
        return AppDriver.follow(QueryNetPointActivity.class);
    }

    /** Opens the filter popup under this header and picks the option with this text. */
    private static void pickOption(QueryNetPointActivity screen, int header, String option) throws Exception {
        screen.findViewById(header).performClick();
        // One popup field serves every header; its content lists the options of the header that
        // was last clicked.
        PopupWindow popup = field(screen, "popupWindow5");
        ListView options = popup.getContentView().findViewById(R.id.selectOption_lv);
        options.performItemClick(null, indexOf(options.getAdapter(), option), 0);
    }

    /**
     * Unlike pickOption, this clicks the view that the adapter builds for the option and asserts
     * that a click listener on it ran.
     */
    private static void pickFilter(FindNetPointActivity screen, int header, String option) throws Exception {
        screen.findViewById(header).performClick();
        PopupWindow popup = field(screen, "filterPopup");
        ListView options = popup.getContentView().findViewById(R.id.option_list);
        int index = indexOf(options.getAdapter(), option);
        assertTrue(options.getAdapter().getView(index, null, options).performClick());
    }

    /**
     * A linear scan by InfoObj name; every item must be an InfoObj, or the cast throws.
     */
    private static int indexOf(ListAdapter adapter, String option) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (option.equals(((InfoObj) adapter.getItem(i)).getName())) {
                return i;
            }
        }
        // A missing option fails the test here, rather than clicking a position that does not
        // exist.
        throw new AssertionError("no option " + option);
    }

    /** Drags the list up as a finger would, past its last row, and lets go there. */
    private static void scrollToEnd(ListView rows) {
        // The drag starts at the bottom edge of the list and moves up 50 px per step, each step 20
        // ms after the last.
        long t = SystemClock.uptimeMillis();
        float x = rows.getWidth() / 2f, y = rows.getHeight() - 1;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The y > -10000 bound stops the loop if the last row never comes into view; for a 400 px
        // list that is about 208 moves.
        while (rows.getLastVisiblePosition() < rows.getCount() - 1 && y > -10000) {
            y -= 50;
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Held still for a second before letting go: no fling, the list comes to rest at once.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The names of the net points the list shows. */
    private static List<String> names(ListView rows) {
        // Only Website items count, so the footer and any other rows are skipped; a list with no
        // adapter gives an empty list.
        List<String> names = new ArrayList<>();
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Website) {
                names.add(((Website) adapter.getItem(i)).getWebsiteName());
            }
        }
        return names;
    }

    /** A walking route is on the map, from the phone's place to the net point. */
    private static void assertRoute(BaiduMap map, LatLng from, LatLng to) {
        // Only the first Polyline is checked; both coordinates are compared within 1e-9.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) {
                List<LatLng> points = ((Polyline) overlay).getPoints();
                assertEquals(from.latitude, points.get(0).latitude, 1e-9);
                assertEquals(to.longitude, points.get(points.size() - 1).longitude, 1e-9);
                return;
            }
        }
        throw new AssertionError("no walking route on the map");
    }

    /**
     * A depth-first search that returns the first ImageView whose drawable Robolectric records as
     * created from this resource id, or null.
     */
    private static View findImage(View root, int drawable) {
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findImage(((ViewGroup) root).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The logged-in home screen of a new user. */
    static MainActivity home(String phone, String name) {
        // The user signs up and then logs in with the same name and the same password.
        return AppDriver.logIn(AppDriver.signUp(phone, name, "secret123"), name, "secret123");
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked, so asking for the wrong type fails with a
                // ClassCastException at the caller.
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
