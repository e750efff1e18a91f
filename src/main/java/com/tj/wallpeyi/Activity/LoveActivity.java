/*
 * Shows wallpapers from the "love" database node as a two-column grid in the activity_wwe layout.
 * onCreate registers a live listener in setDbRef, and only afterwards does setRef bind the
 * RecyclerView. The listener touches that view only when data arrives, rebuilding the list and
 * attaching a new WalpaperAdapter each time. onDestroy removes the stored listener so that updates
 * stop reaching the finished activity.
 */
package com.tj.wallpeyi.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class LoveActivity extends AppCompatActivity {
    Context mContext;
    RecyclerView recyclerView;
    WalpaperAdapter adapter;
    List<Walpapper> walpappers;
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
        databaseReference = FirebaseDatabase.getInstance().getReference().child("love");
        // Keeps the local copy of "love" synced even while nothing is listening.
        databaseReference.keepSynced(true);
        // Fires with the current node and then after each change; the returned handle is what
        // onDestroy removes.
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each update delivers the full node, so start from an empty list
                walpappers.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Each direct child becomes one Walpapper, with fields matched by name.
                    Walpapper walpapper = snapshot.getValue(Walpapper.class);
                    walpappers.add(walpapper);
                }
                adapter = new WalpaperAdapter(LoveActivity.this, walpappers);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(LoveActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setRef() {
        recyclerView = findViewById(R.id.rvWWE);
        recyclerView.setHasFixedSize(true);
        // LinearLayoutManager.VERTICAL and the staggered manager's VERTICAL are both
        // RecyclerView.VERTICAL, so this gives a vertical grid of two columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReference.removeEventListener(listener);
    }
}
