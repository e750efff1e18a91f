/*
 * Shows the wallpapers under the "amoled" node of the Firebase Realtime Database as a two-column
 * staggered grid kept in step with the database. setDbRef registers a value listener that refills
 * the list and attaches a new adapter for each snapshot. setRef configures the RecyclerView the
 * listener writes into, and onDestroy unregisters the listener.
 */
package com.tj.wallpeyi.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tj.wallpeyi.Adapter.WalpaperAdapter;
import com.tj.wallpeyi.Model.Walpapper;
import com.tj.wallpeyi.R;

import java.util.ArrayList;
import java.util.List;

public class AmoledActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    WalpaperAdapter adapter;
    List<Walpapper> walpappers;
    Context mContext;
    DatabaseReference databaseReference;
    ValueEventListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wwe);
        setDbRef();
        setRef();
    }

    private void setDbRef() {
        walpappers = new ArrayList<>();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("amoled");
        // Keeps this node's local copy synced even with no listener attached, so a later visit can
        // show cached wallpapers before the network answers.
        databaseReference.keepSynced(true);
        // Fires once with the current data, then again on every change until onDestroy.
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                // Each snapshot holds the whole node, so start from an empty list
                walpappers.clear();
                for (DataSnapshot data: snapshot.getChildren()) {
                    Walpapper walpapper = data.getValue(Walpapper.class);
                    walpappers.add(walpapper);
                }
                // A new adapter wraps the same list object on each update; an empty node gives an
                // empty list and an empty grid.
                adapter = new WalpaperAdapter(AmoledActivity.this,walpappers);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled( DatabaseError e) {
                // Runs when the read is refused, for example by database rules; the grid keeps
                // whatever it last showed, and only a short message appears.
                Toast.makeText(AmoledActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setRef() {
        recyclerView = findViewById(R.id.rvWWE);
        // The view's own size does not follow its item count, so list changes do not resize it.
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReference.removeEventListener(listener);
    }
}
