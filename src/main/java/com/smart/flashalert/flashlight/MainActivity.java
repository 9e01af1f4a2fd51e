/*
 * Lets the user pick which launchable apps should trigger a flash alert, saving each choice in the
 * default SharedPreferences under the app's package name, with the value "Lock" for selected apps.
 * onCreate sets up the action bar switch for the global "noti" flag, starts the banner ad and runs
 * LoadDataTask. LoadDataTask builds the sorted app list off the main thread and then attaches
 * AppListAdapter. The adapter's switch listeners read and write those same preference keys through
 * the shared editor.
 */
package com.smart.flashalert.flashlight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainActivity extends AppCompatActivity {

   private SharedPreferences preferences;
   /**
    * Created in onCreate and shared by every listener on this screen; each change is written with
    * commit, so it is saved before the handler returns.
    */
   private static SharedPreferences.Editor editor;
   private ListView installedAppLv;
   /**
    * Stays null until getInstalledApps runs, and the adapter reads it directly, so the adapter
    * must only be created after loading finishes.
    */
   private List<AppInfo> installedApps = null;
   private ProgressDialog progressDialog = null;

   /**
    * Converts the screen width from pixels to density-independent pixels, which the adaptive
    * banner call expects; for example, 1080 px at density 3.0 gives a 360 dp wide banner.
    */
   private AdSize getAdSize(Activity activity) {
      // Determine the screen width (less decorations) to use for the ad width.
      Display display = activity.getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);

      float widthPixels = outMetrics.widthPixels;
      float density = outMetrics.density;

      int adWidth = (int) (widthPixels / density);

      // Get adaptive ad size and return for setting on the ad view.
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
   }


   /**
    * Must run before LoadDataTask executes, because onPreExecute shows this dialog and onDestroy
    * dismisses it.
    */
   private void initProgressDialog() {
      progressDialog = new ProgressDialog(this);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setMessage(getString(R.string.loading_));
      progressDialog.setIndeterminate(true);
   }

   /**
    * Refills installedApps in place with every activity that appears in the launcher, sorted by
    * visible label, leaving out this app and the current home screen app. An entry is marked
    * locked when its package maps to "Lock" in preferences. A missing key yields the package name
    * as default, which is not "Lock" unless the package name itself is "Lock", so unseen apps
    * start unselected. Runs on LoadDataTask's background thread.
    */
   public void getInstalledApps() {
      if (installedApps != null)
         installedApps.clear();
      else
         installedApps = new ArrayList<AppInfo>();
      String myLauncherPkg;
      PackageManager packageManager;
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_HOME);
      // Finds the package of the default home app so that it can be skipped below.
      ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      myLauncherPkg = resolveInfo.activityInfo.packageName;
      packageManager = getPackageManager();
      intent = new Intent(Intent.ACTION_MAIN, null);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      List<ResolveInfo> intentActivities = getPackageManager().queryIntentActivities(intent, 0);
      // String.compareTo is case-sensitive, so for example a label "Zoom" sorts before "alarm".
      Collections.sort(intentActivities, new Comparator<ResolveInfo>() {
         @Override
         public int compare(ResolveInfo a, ResolveInfo b) {
            String firstApp = a.loadLabel(packageManager).toString();
            String secondApp = b.loadLabel(packageManager).toString();
            return firstApp.compareTo(secondApp);


         }


      });

      for (final ResolveInfo app : intentActivities) {
         // Both branches apply the same two exclusions and differ only in the stored preference,
         // which decides whether the lock flag is true or false.
         if ((!app.activityInfo.applicationInfo.packageName.equals(getPackageName())) &&
                 (!app.activityInfo.applicationInfo.packageName.equals(myLauncherPkg))&&
                 (preferences.getString(app.activityInfo.applicationInfo.packageName, app.activityInfo.applicationInfo.packageName).equals("Lock"))) {

            AppInfo appInfo = new AppInfo();
            {
               appInfo.setAppName(app.activityInfo.loadLabel(getPackageManager()).toString());
               appInfo.setPackageName(app.activityInfo.packageName);
               appInfo.setAppIcon(app.activityInfo.applicationInfo.loadIcon(packageManager));
               appInfo.setLock(true);

            }
            installedApps.add(appInfo);
         } else if ((!app.activityInfo.applicationInfo.packageName.equals(getPackageName())) &&
                 (!app.activityInfo.applicationInfo.packageName.equals(myLauncherPkg))) {

            AppInfo appInfo = new AppInfo();
            {
               appInfo.setAppName(app.activityInfo.loadLabel(getPackageManager()).toString());
               appInfo.setPackageName(app.activityInfo.packageName);
               appInfo.setAppIcon(app.activityInfo.applicationInfo.loadIcon(packageManager));
               appInfo.setLock(false);

            }
            installedApps.add(appInfo);
         }
      }

   }



   /**
    * Shows installedApps as rows, each with an icon, a label and a switch bound to that app's
    * preference key.
    */
   public class AppListAdapter extends BaseAdapter {


      private LayoutInflater layoutInflater = null;

      public AppListAdapter() {
         layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      @Override
      public int getCount() {
         return installedApps.size();
      }

      @Override
      public Object getItem(int position) {

         if (position < installedApps.size())
            return installedApps.get(position);
         else
            return null;
      }


      @Override
      public long getItemId(int position) {

         return 0;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {

         View view;
         ViewHolderEdit holder;
         // Inflates a new row only when no recycled view is offered; otherwise it reuses the
         // holder kept in the view's tag and skips the findViewById calls.
         if (convertView == null) {
            view = layoutInflater.inflate(R.layout.list_item, parent, false);
            holder = new ViewHolderEdit();
            holder.icon = view.findViewById(R.id.app_icon_iv);
            holder.name = view.findViewById(R.id.app_name_tv);
            holder.checkBox = view.findViewById(R.id.checkBoxEdit);
            view.setTag(holder);

         } else {
            view = convertView;
            holder = (ViewHolderEdit) view.getTag();
         }
         AppInfo appInfo = installedApps.get(position);
         holder.icon.setImageDrawable(appInfo.getAppIcon());
         holder.name.setText(appInfo.getAppName());
         // The listener is replaced before setChecked on purpose: a recycled switch still carries
         // the listener of its previous position, and setChecked would save this row's state under
         // that other package. With the new listener in place, the callback only writes back the
         // value just read.
         holder.checkBox.setOnCheckedChangeListener(new MyCheckBoxChangedListener(position));


         // The state comes from preferences, not from AppInfo's lock flag, so a toggle made after
         // loading still shows when the row is redrawn.
         if (preferences.getString(installedApps.get(position).getPackageName()
                 ,installedApps.get(position).getPackageName()).equals("Lock")){
            holder.checkBox.setChecked(true);
         }else {
            holder.checkBox.setChecked(false);
         }

         return view;
      }

      @Override
      public boolean isEnabled(int position) {
         // Rows are disabled, so only the switch inside each row reacts to taps.
         return false;
      }


      /**
       * Keeps the position it was created for, because the same switch view is later reused for
       * other positions.
       */
      class MyCheckBoxChangedListener implements CompoundButton.OnCheckedChangeListener {
         int position;
         MyCheckBoxChangedListener(final int position) {
            super();
            this.position = position;
         }


         @Override
         public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Checked stores "Lock", while unchecked stores the package name, which is the same
            // value getString returns as its default, so an unchecked app reads as if the key were
            // absent.
            String packageName=installedApps.get(position).getPackageName();


            if (b) {
               editor.putString(packageName, "Lock");


            } else {
               editor.putString(packageName, packageName);


            }
            editor.commit();

         }

      }


   }

   /**
    * Holds a row's three child views so that recycled rows skip the lookups.
    */
   static class ViewHolderEdit {
      ImageView icon;
      TextView name;
      SwitchCompat checkBox;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The spinner may still show while the app list loads.
      progressDialog.dismiss();
   }

   /**
    * Shows a shimmering placeholder while an adaptive banner loads into banner_container. The
    * placeholder is hidden when the ad loads and when it fails, but the banner container is made
    * visible only after a successful load.
    */
   public void loadBanner(Activity activity) {
      ShimmerFrameLayout shimmerContainer = activity.findViewById(R.id.shimmer_container);
      shimmerContainer.setVisibility(View.VISIBLE);
      if (!shimmerContainer.isShimmerStarted()) {
         shimmerContainer.startShimmer();
      }
      LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
      try {
         AdView mAdView = new AdView(activity);
         mAdView.setAdUnitId(getString(R.string.admob_banner));
         bannerContainer.addView(mAdView);
         AdRequest adRequest = new AdRequest.Builder().build();
         mAdView.setAdSize(getAdSize(activity));
         mAdView.loadAd(adRequest);

         mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
               // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
               // Code to be executed when the user is about to return
               // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
               // Code to be executed when an ad request fails.
               shimmerContainer.stopShimmer();
               shimmerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
               // Code to be executed when an ad finishes loading.

               if (shimmerContainer.isShimmerStarted()) {
                  shimmerContainer.stopShimmer();
               }
               shimmerContainer.setVisibility(View.GONE);
               bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
               // Code to be executed when an ad opens an overlay that
               // covers the screen.
            }
         });
      } catch (Exception e) {
      }
   }

   @Override
   public void onBackPressed() {
      // Opens Main with a fade, then super.onBackPressed finishes this screen.
      startActivity(new Intent(getApplicationContext(), Main.class));
      overridePendingTransition(R.anim.fadein, R.anim.fadeout);
      super.onBackPressed();

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
      editor = preferences.edit();

      setContentView(R.layout.main);
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      loadBanner(this);
      LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
      View v = inflater.inflate(R.layout.tittle2, null);

      TextView tx = v.findViewById(R.id.title);
      tx.setText(R.string.flash_notifications);

      getSupportActionBar().setCustomView(v);

      installedAppLv = findViewById(R.id.installed_app_list);
      SwitchCompat n = v.findViewById(R.id.n);
      // The global switch counts as on when "noti" has never been saved, the same default
      // NotificationService uses.
      n.setChecked(preferences.getBoolean("noti", true));
      n.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
               editor.putBoolean("noti", true);

            } else {
               editor.putBoolean("noti", false);

            }
            editor.commit();
         }
      });
      initProgressDialog();
      new LoadDataTask().execute();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            startActivity(new Intent(getApplicationContext(), Main.class));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
            break;
         default:
            return super.onOptionsItemSelected(item);
      }

      return true;
   }

   /**
    * Shows the spinner, builds the app list off the main thread, then hides the spinner and
    * attaches a new adapter back on the main thread, so the adapter never sees a null
    * installedApps.
    */
   class LoadDataTask extends AsyncTask<Void, Void, Void> {
      @Override
      public Void doInBackground(Void... params) {
         getInstalledApps();
         return null;
      }

      @Override
      public void onPostExecute(Void result) {
         super.onPostExecute(result);
         try {
            progressDialog.dismiss();
         } catch (Exception e) {
            e.printStackTrace();
         }
         installedAppLv.setAdapter(new AppListAdapter());
         installedAppLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            }
         });
         installedAppLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
      }

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         progressDialog.show();
      }
   }

}
