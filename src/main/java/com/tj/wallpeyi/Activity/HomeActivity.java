/*
 * Builds the home screen from three live database nodes, "categories", "trending" and "popular",
 * each feeding its own RecyclerView, and lets the toolbar menu repaint the screen in dark or light
 * colours. onCreate registers the three listeners in setDbRef, then binds views in setRef. Each
 * listener callback rebuilds its list and attaches a new adapter to a view that setRef assigns, so
 * that assignment has to be in place before data is delivered. The listener handles are kept in
 * fields so onDestroy can detach them. nightMode and dayMode recolour the same views with opposite
 * palettes, so either one undoes the other.
 */
package com.tj.wallpeyi.Activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.muddzdev.styleabletoast.StyleableToast;
import com.tj.wallpeyi.Adapter.CategoryAdapter;
import com.tj.wallpeyi.Adapter.PopularAdapter;
import com.tj.wallpeyi.Adapter.TrendingAdapter;
import com.tj.wallpeyi.Model.Category;
import com.tj.wallpeyi.Model.Popular;
import com.tj.wallpeyi.Model.Trending;
import com.tj.wallpeyi.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    Context mContext;
    RecyclerView recyclerViewPop, recyclerViewCat, recyclerViewTre;
    CategoryAdapter adapterCat;
    TrendingAdapter adapterTre;
    PopularAdapter adapterPop;
    List<Category> categories;
    List<Trending> trendings;
    List<Popular> populars;
    Toolbar toolbar;
    TextView categoryText, trendingText, popularText;
    CollapsingToolbarLayout collapsingToolbarLayoutHome;
    LinearLayout categorylayout, trendingLayout, popularLayout, appbar;
    CoordinatorLayout homeLayout;
    InterstitialAd mInterstitialAd;

    /**
     * One reference per node, paired by suffix with the listener fields below; onDestroy must
     * remove each listener from the same reference it was added to.
     */
    DatabaseReference databaseReferenceCat, databaseReferenceTre, databaseReferencePop;
    /**
     * Handles returned by addValueEventListener, kept so onDestroy can detach exactly these
     * listeners.
     */
    ValueEventListener listenerCat, listenerTre, listenerPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Shown before any data is requested, because the three lists are filled only by the
        // database listeners registered next.
        StyleableToast.makeText(HomeActivity.this, "Make Sure Internet Is On", Toast.LENGTH_SHORT, R.style.mytoast).show();
        // setDbRef runs before setRef, so the recycler view fields are still null here. Only the
        // listener callbacks read them, and they do so when data arrives, not at registration.
        setDbRef();
        setRef();
    }

    private void setDbRef() {
        categories = new ArrayList<>();
        databaseReferenceCat = FirebaseDatabase.getInstance().getReference().child("categories");
        // Asks the database client to keep this node's local copy up to date even while no
        // listener is attached.
        databaseReferenceCat.keepSynced(true);
        // The listener fires once with the node's current contents and again after every change
        // under "categories". The returned handle is stored for removal in onDestroy.
        listenerCat = databaseReferenceCat.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each update delivers the full node, so start from an empty list
                categories.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Maps the child's fields onto a Category by name. Each direct child of the
                    // node becomes one list entry, in the order getChildren yields them.
                    Category category = snapshot.getValue(Category.class);
                    categories.add(category);
                }
                // A new adapter over the same list is attached on each update instead of notifying
                // the old one, so the grid rebinds all of its items every time.
                adapterCat = new CategoryAdapter(HomeActivity.this, categories);
                recyclerViewCat.setAdapter(adapterCat);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read leaves the list as the last successful update filled it; only
                // the error text is shown.
                Toast.makeText(HomeActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        trendings = new ArrayList<>();
        databaseReferenceTre = FirebaseDatabase.getInstance().getReference().child("trending");
        databaseReferenceTre.keepSynced(true);
        listenerTre = databaseReferenceTre.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Same rule as the categories list: each delivery is the whole "trending" node, so
                // entries kept from before would appear twice.
                trendings.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Trending trending = snapshot.getValue(Trending.class);
                    trendings.add(trending);
                }
                // The adapter is rebuilt on every delivery for the horizontal trending strip set
                // up in setRef.
                adapterTre = new TrendingAdapter(HomeActivity.this, trendings);
                recyclerViewTre.setAdapter(adapterTre);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(HomeActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        populars = new ArrayList<>();
        databaseReferencePop = FirebaseDatabase.getInstance().getReference().child("popular");
        databaseReferencePop.keepSynced(true);
        // Third independent listener, for "popular"; its handle is removed in onDestroy like the
        // other two.
        listenerPop = databaseReferencePop.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                populars.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Popular popular = snapshot.getValue(Popular.class);
                    populars.add(popular);
                }
                adapterPop = new PopularAdapter(HomeActivity.this, populars);
                recyclerViewPop.setAdapter(adapterPop);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(HomeActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Looks up every view that the lists and the colour switches need. It must run after
     * setContentView and before any menu action, since nightMode and dayMode dereference these
     * fields directly.
     */
    private void setRef() {
        homeLayout = findViewById(R.id.lyHome);
        trendingLayout = findViewById(R.id.lyTrending);
        popularLayout = findViewById(R.id.lyPopular);
        popularText = findViewById(R.id.tvPopular);
        categorylayout = findViewById(R.id.lyCategory);
        trendingText = findViewById(R.id.tvTrending);
        categoryText = findViewById(R.id.tvCategory);
        toolbar = findViewById(R.id.home_toolbar);
        appbar = findViewById(R.id.linearlayoutInsideAppBAr);
        collapsingToolbarLayoutHome = findViewById(R.id.collapsingToolBarHome);

        // Installing the toolbar as the action bar is what lets onCreateOptionsMenu place
        // toolbar_menu on it.
        setSupportActionBar(toolbar);

        recyclerViewPop = findViewById(R.id.rvPopular);
        // Declares that adapter changes never resize the RecyclerView itself, so updates do not
        // force a relayout of its parent.
        recyclerViewPop.setHasFixedSize(true);
        // The popular and trending rows scroll sideways; false keeps normal item order instead of
        // reversed.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPop.setLayoutManager(manager);

        recyclerViewTre = findViewById(R.id.rvTrending);
        recyclerViewTre.setHasFixedSize(true);
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTre.setLayoutManager(manager1);

        recyclerViewCat = findViewById(R.id.rvCategories);
        recyclerViewCat.setHasFixedSize(true);
        // Categories use a two-column vertical staggered grid, so tiles of unequal height pack
        // without forming aligned rows.
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewCat.setLayoutManager(manager2);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches all three listeners; otherwise the database would keep calling back into a
        // destroyed activity and its views. The order does not matter, since the listeners are
        // independent.
        databaseReferenceCat.removeEventListener(listenerCat);
        databaseReferenceTre.removeEventListener(listenerTre);
        databaseReferencePop.removeEventListener(listenerPop);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the night and day items are handled here, and returning true marks them consumed;
        // any other id goes to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_night) {
            nightMode();
            StyleableToast.makeText(HomeActivity.this, "Hurray!!!! Night Mode", Toast.LENGTH_SHORT, R.style.mytoast).show();
            return true;
        }
        if (id == R.id.action_day) {
            dayMode();
            StyleableToast.makeText(HomeActivity.this, "Hurray!!!! Day Mode", Toast.LENGTH_SHORT, R.style.mytoast).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dark palette: the page background is black, the three section blocks and all toolbar
     * surfaces are the lighter black, and the section titles and toolbar title are white. The
     * choice is applied only to live views and not stored, so a recreated activity starts in the
     * layout's own colours.
     */
    private void nightMode() {
        homeLayout.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        trendingLayout.setBackgroundColor(getResources().getColor(R.color.colorBlackLight));
        categorylayout.setBackgroundColor(getResources().getColor(R.color.colorBlackLight));
        popularLayout.setBackgroundColor(getResources().getColor(R.color.colorBlackLight));
        trendingText.setTextColor(getResources().getColor(R.color.colorWhite));
        popularText.setTextColor(getResources().getColor(R.color.colorWhite));
        categoryText.setTextColor(getResources().getColor(R.color.colorWhite));
        toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorBlackLight)));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        collapsingToolbarLayoutHome.setBackground(new ColorDrawable(getResources().getColor(R.color.colorBlackLight)));
        appbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorBlackLight)));
    }

    /**
     * Mirrors nightMode over exactly the same eleven views, so switching back restores every
     * surface that nightMode changed.
     */
    private void dayMode() {
        homeLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        trendingLayout.setBackgroundColor(getResources().getColor(R.color.colorWhiteLight));
        categorylayout.setBackgroundColor(getResources().getColor(R.color.colorWhiteLight));
        popularLayout.setBackgroundColor(getResources().getColor(R.color.colorWhiteLight));
        trendingText.setTextColor(getResources().getColor(R.color.colorBlack));
        popularText.setTextColor(getResources().getColor(R.color.colorBlack));
        categoryText.setTextColor(getResources().getColor(R.color.colorBlack));
        toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorWhiteLight)));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorBlack));
        collapsingToolbarLayoutHome.setBackground(new ColorDrawable(getResources().getColor(R.color.colorWhiteLight)));
        appbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorWhiteLight)));
    }

}
