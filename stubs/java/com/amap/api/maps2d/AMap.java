// Stand-in for the AMap 2D SDK AMap (not served by any registry): the map of a MapView. No map tiles are drawn; the camera keeps its target and zoom,
// markers are kept, the marker the camera looks at is drawn in the middle of the view (a tap goes to the marker click
// listener, then opens the info window), and an info window comes from the adapter and reports its clicks.
package com.amap.api.maps2d;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a marker whose position equals the camera target exactly is drawn, always at the view's
 * centre and ignoring its anchor, and the zoom is stored but changes nothing, unlike the AMap SDK,
 * which draws every marker at its own map position and scales the map by the zoom; the info window
 * likewise sits at the top centre of the view rather than above its marker.
 */
public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float zoom;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View markerView;
    private View infoWindow;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        markers.add(marker);
        if (cameraTarget == null) {
            cameraTarget = options.getPosition();
        }
        drawCentredMarker();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        zoom = update.zoom;
        drawCentredMarker();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    private Marker centredMarker() {
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            if (p != null && cameraTarget != null && p.latitude == cameraTarget.latitude
                    && p.longitude == cameraTarget.longitude) {
                return marker;
            }
        }
        return null;
    }

    private void drawCentredMarker() {
        if (markerView != null) {
            mapView.removeView(markerView);
            markerView = null;
        }
        final Marker marker = centredMarker();
        if (marker == null || marker.getIcon() == null) {
            return;
        }
        ImageView icon = new ImageView(mapView.getContext());
        icon.setImageResource(marker.getIcon().getResId());
        icon.setOnClickListener(v -> {
            boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
            if (!handled) {
                showInfoWindow(marker);
            }
        });
        markerView = icon;
        mapView.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void showInfoWindow(final Marker marker) {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
        }
        View view = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (view == null && infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) {
            TextView title = new TextView(mapView.getContext());
            title.setText(marker.getTitle());
            view = title;
        }
        view.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindow = view;
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }
}
