/*
 * Shows one activity location on an AMap 2D map, with a custom info window that displays the
 * address and a navigation link. onCreate reads the intent extras first, because the marker uses
 * amapLatLng, the info window uses address, and both navigation intents are built from the
 * coordinates. Tapping the link checks which of the two navigation intents some installed app can
 * handle. If at least one can, the activity offers them through MapDialogFragment, whose callbacks
 * launch the chosen intent; if none can, it shows a message. The MapView's lifecycle calls are
 * passed on from the activity's own.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lanvonia.lanvonia.R;

import java.net.URISyntaxException;
import java.util.List;

public class OfflineActMapActivity extends AppCompatActivity implements MapDialogFragment.OnMapOptionListener {
    /**
     * Set by addMarker. initMap reads it to center the camera and to open the info window, so
     * addMarker must run before both.
     */
    Marker marker;
    private LatLng baiduLatLng;
    private LatLng amapLatLng;
    private String address;

    private MapView mapView;

    private AMap aMap;
    private ImageButton leftButton;

    private Intent amapIntent;
    private Intent baiduIntent;

    /**
     * The caller passes the same point in two coordinate systems: one pair for the map and the
     * com.autonavi.minimap route, and one for the route built by buildBaiduIntent.
     */
    public static void start(Context context, LatLng baiduLatLng, LatLng amapLatLng, String desc) {
        Intent intent = new Intent(context, OfflineActMapActivity.class);
        intent.putExtra("baidu_latlng", baiduLatLng);
        intent.putExtra("amap_latlng", amapLatLng);
        intent.putExtra("address", desc);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_act_map);

        readIntentExtras();

        mapView = (MapView) findViewById(R.id.map);
        // MapView needs its own onCreate, with the saved state, before getMap is called in
        // initMap.
        mapView.onCreate(savedInstanceState);

        leftButton = (ImageButton) findViewById(R.id.left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initMap();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.baiduLatLng = intent.getParcelableExtra("baidu_latlng");
        this.amapLatLng = intent.getParcelableExtra("amap_latlng");
        this.address = intent.getStringExtra("address");

        this.baiduIntent = buildBaiduIntent(this.baiduLatLng.latitude, this.baiduLatLng.longitude, address);
        this.amapIntent = buildAmapIntent(this.amapLatLng.latitude, this.amapLatLng.longitude, address);
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        addMarker();
        // This centers on the marker's position at zoom level 14.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the tap to the map's default marker handling and does not
                // consume it.
                return false;
            }
        });

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // use the custom info window
                View bubbleView = getLayoutInflater().inflate(R.layout.offline_act_map_custom_info_window, null);
                View navView = bubbleView.findViewById(R.id.text_nav);
                TextView textAddress = (TextView) bubbleView.findViewById(R.id.text_address);
                textAddress.setText(address);
                navView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Baidu intent is null when its URI failed to parse, so it is tested
                        // before being resolved. Only intents some installed app can handle go
                        // into the chooser.
                        boolean baidu = baiduIntent != null && isIntentAvailable(OfflineActMapActivity.this, baiduIntent);
                        boolean amap = amapIntent != null && isIntentAvailable(OfflineActMapActivity.this, amapIntent);
                        if (baidu || amap){
                            MapDialogFragment dialogFragment = MapDialogFragment.newInstance(baidu, amap);
                            dialogFragment.setListener(OfflineActMapActivity.this);
                            dialogFragment.show(getSupportFragmentManager(), "map_dialog");
                        } else {
                            new AlertDialog.Builder(OfflineActMapActivity.this).setMessage("请安装百度/高德地图导航软件，能直接确认路线哦~")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });
                return bubbleView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

            }
        });
        // The info window is opened at once, so the address and navigation link are visible
        // without tapping the marker.
        marker.showInfoWindow();
    }

    private void addMarker() {
        //初始化Marker
        MarkerOptions markerOptions = new MarkerOptions();
        // The 0.5,0.5 anchor puts the icon's center, not its bottom edge, on the coordinate.
        markerOptions.anchor(0.5f, 0.5f)
                .position(new LatLng(amapLatLng.latitude, amapLatLng.longitude))
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location))
                .title(address);
        marker = aMap.addMarker(markerOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 高德地图 启动导航的uri方案
     */
    public Intent buildAmapIntent(double dlat, double dlon, String dname) {
        // The destination name is URI-encoded so that spaces or '&' in the address do not break
        // the query. The coordinates are added with StringBuilder's double formatting, so 30.5
        // becomes "dlat=30.5".
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("androidamap://route?sourceApplication=com.example.lumo")
                .append("&slat=0&slon=0&sname=我的位置").append("&dlat=").append(dlat).append("&dlon=")
                .append(dlon).append("&dname=").append(Uri.encode(dname)).append("&dev=0&m=0&t=2");
        Uri uri = Uri.parse(uriBuilder.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Setting the package limits resolution to that one app, so isIntentAvailable returns
        // false when it is not installed.
        intent.setPackage("com.autonavi.minimap");
        return intent;
    }

    /** 百度地图 启动导航的uri方案
     */
    public Intent buildBaiduIntent(double dlat, double dlon, String dname) {
        // %s formats the doubles with Double.toString. parseUri reads the "#Intent;...;end" part
        // to set the intent's scheme and target package.
        String uri = String.format("intent://map/direction?origin=我的位置&destination=latlng:%s,%s|name:%s&mode=driving&src=thirdapp.navi.com.example.lumo#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", dlat, dlon, Uri.encode(dname));
        Intent intent = null;
        try {
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            // If the URI cannot be parsed, the method returns null and does not throw, and callers
            // must check for that.
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 检查intent能否启动
     */
    public boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY returns only activities that accept CATEGORY_DEFAULT, which is the
        // same way startActivity resolves an implicit intent.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @Override
    public void onBaiduClick() {
        startActivity(baiduIntent);
    }

    @Override
    public void onAmapClick() {
        startActivity(amapIntent);
    }
}
