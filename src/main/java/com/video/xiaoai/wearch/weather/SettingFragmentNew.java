/*
 * Last page of the weather pager. It lists the areas passed in through its arguments and offers
 * two entries to the city editor. While FeatureFlags.locationEnabled was false at view creation,
 * it also shows a button that walks the user through enabling GPS and granting location
 * permission. Settings-screen results and permission results share request code 1315, and both can
 * end in startLocating, which records its outcome in FeatureFlags.locationEnabled.
 */
package com.video.xiaoai.wearch.weather;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ls.library.widget.recycle.WrapRecyclerView;
import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.R;
import com.video.xiaoai.region.FeatureFlags;
import com.video.xiaoai.lib.location.core.LocationHelper;
import com.video.xiaoai.wearch.dynamicweather.BaseDrawer;
import com.video.xiaoai.wearch.weather.adapter.CityListAdapter;
import com.video.xiaoai.wearch.weather.api.ApiManager;

import java.util.ArrayList;

public class SettingFragmentNew extends BaseFragment {

  /**
   * Key under which newInstance stores the area list and onCreate reads it back.
   */
  private static final String ARG_SELECTED_AREAS = "BUNDLE_EXTRA_SELECTED_AREAS";

  private ArrayList<ApiManager.Area> selectedAreas;
  /**
   * Never reassigned, so this page always reports SETBG for the pager's background.
   */
  private BaseDrawer.Type drawerType = BaseDrawer.Type.SETBG;
  LocationManager locationManager;
  private View rootView;

  /**
   * The list is stored as a Serializable in the arguments so onCreate can read it back.
   */
  public static SettingFragmentNew newInstance(@NonNull ArrayList<ApiManager.Area> selectedAreas) {
    SettingFragmentNew fragment = new SettingFragmentNew();
    Bundle args = new Bundle();
    args.putSerializable(ARG_SELECTED_AREAS, selectedAreas);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public BaseDrawer.Type getDrawerType() {
    return drawerType;
  }

  @Override
  public String getTitle() {
    return "";
  }

  @Override
  public void showGetCityView() {
  }


  /**
   * Moves one step per call. GPS off opens the system location settings; GPS on without fine
   * permission requests both permissions; otherwise locating starts. Results come back through
   * onActivityResult or onRequestPermissionsResult under code 1315.
   */
  public void ensureLocationEnabled() {
    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    // 没有开启GPS定位权限
    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      startActivityForResult(intent, 1315);
    } else {
      if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1315);
      } else {
        startLocating();
      }

    }

  }

  /**
   * Unlike MainFragment's version, this only records the outcome in FeatureFlags.locationEnabled
   * and posts no reload message; each outcome stops location updates.
   */
  public void startLocating() {
    LocationHelper.getInstance(GameVideoApplication.instance).startLocation();
    try {
      LocationHelper.getInstance(GameVideoApplication.instance).setLocationListener(new LocationHelper.LocationListener() {
        public void onLocationSuccess(double la, double lo) {
          LocationHelper.getInstance(GameVideoApplication.instance).stopLocation();

          FeatureFlags.locationEnabled=true;
        }

        public void onLocationFailure(int errCode, String errStr) {
          LocationHelper.getInstance(GameVideoApplication.instance).stopLocation();

          FeatureFlags.locationEnabled=false;

        }
      });
    } catch (Exception e) {

    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Posts 615510 if this page is user-visible; MainFragment's handler maps that code to
    // updateDrawer.
    refreshIfVisible();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Returning from the settings screen: locating starts only if GPS is now on and both coarse
    // and fine permissions are held; otherwise nothing happens.
    if (requestCode == 1315) {
      int permissionCoarse = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
      int permissionFine = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

      locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
      // 没有开启GPS定位权限
      if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

      } else {
        if ((permissionCoarse == PackageManager.PERMISSION_GRANTED) && (permissionFine == PackageManager.PERMISSION_GRANTED)) {
          startLocating();
        }


      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The current permission state is checked rather than grantResults, so a denial simply leaves
    // location off.
    if (requestCode == 1315 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      startLocating();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Falls back to an empty list so the loops in onCreateView run even without areas.
    selectedAreas = (ArrayList<ApiManager.Area>) getArguments().getSerializable(ARG_SELECTED_AREAS);
    if (selectedAreas == null) {
      selectedAreas = new ArrayList<ApiManager.Area>();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Built once and reused, so everything below, including the GPS-button visibility check, runs
    // only on the first onCreateView.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_settings_new_aaa, null);
      Context context = rootView.getContext();

      WrapRecyclerView listView = rootView.findViewById(R.id.recyclerView);
      LinearLayout add = rootView.findViewById(R.id.add_city);

      LinearLayout ll_search = rootView.findViewById(R.id.ll_search);

      TextView txtCompile=rootView.findViewById(R.id.txt_compile);

      LinearLayout llopengps = rootView.findViewById(R.id.ll_open_gps);

      listView.setLayoutManager(new LinearLayoutManager(getActivity()));
      // The adapter shares selectedAreas, so ischeck changes made by the label's click handler
      // show after notifyDataSetChanged.
      CityListAdapter adapter = new CityListAdapter(getActivity(), selectedAreas);
      listView.setAdapter(adapter);
      // The add button and the search bar both open the same city editor.
      add.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UserModifyAddressActivity.startActivity(getActivity());

        }
      });
      ll_search.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UserModifyAddressActivity.startActivity(getActivity());

        }
      });
      // Becomes true when at least one area has ischeck set.
      boolean anyChecked = false;
      for (int i = 0; i < selectedAreas.size(); i++) {
        if (selectedAreas.get(i).ischeck) {
          anyChecked = true;
        }
      }
      if (anyChecked) {
        txtCompile.setText("");
      } else {
        txtCompile.setText("");
      }
      txtCompile.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With an empty label, every area except the first is checked; otherwise all are
          // unchecked. Either way the list is redrawn.
          if (txtCompile.getText().equals("")) {
            txtCompile.setText("");
            for (int i = 0; i < selectedAreas.size(); i++) {
              if (i != 0) {
                selectedAreas.get(i).ischeck = true;
              } else {
                selectedAreas.get(i).ischeck = false;
              }
            }
            adapter.notifyDataSetChanged();
          } else {
            txtCompile.setText("");
            for (int i = 0; i < selectedAreas.size(); i++) {
              selectedAreas.get(i).ischeck = false;
            }
            adapter.notifyDataSetChanged();
          }
        }
      });
      // Reflects the flag as it stood when the view was built; later location results do not
      // change this visibility.
      if (FeatureFlags.locationEnabled) {
        llopengps.setVisibility(View.GONE);
      } else {
        llopengps.setVisibility(View.VISIBLE);
      }
      llopengps.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ensureLocationEnabled();
        }
      });

    }
    return rootView;

  }
}
