/*
 * Shows the wallpapers stored under the "techies" node of the Firebase Realtime Database in a
 * two-column staggered grid. onCreate sets the shared layout, then setDbRef attaches a value
 * listener and setRef configures the RecyclerView. Each data change refills the list and installs
 * a new adapter. onDestroy removes the listener held in the field, so that field must keep the
 * instance that was added.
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

public class TechiesActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Context mContext;
    DatabaseReference databaseReference;
    ValueEventListener listener;
    /**
     * Backing list for the adapter; it is created once in setDbRef and refilled in place on every
     * data change.
     */
    List<Walpapper> walpappers;
    WalpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wwe);
        setDbRef();
        // setRef runs after setDbRef, but Firebase delivers listener events on the main thread
        // after onCreate returns, so recyclerView is assigned before onDataChange reads it.
        setRef();
    }
    private void setDbRef() {
        walpappers = new ArrayList<Walpapper>();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("techies");
        // Asks the client to keep this node synchronized locally even while no listener is
        // attached.
        databaseReference.keepSynced(true);
        // The returned listener is stored so onDestroy can detach exactly this instance.
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole node, so start from an empty list
                walpappers.clear();
                for (DataSnapshot snapshot:dataSnapshot.getChildren()){
                    // Each child of the node becomes one grid item, in the order the snapshot
                    // lists them.
                    Walpapper walpapper = snapshot.getValue(Walpapper.class);
                    walpappers.add(walpapper);
                }
                // A new adapter is built on every change instead of notifying the old one.
                adapter = new WalpaperAdapter(TechiesActivity.this, walpappers);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Read failures are only shown as a short toast; the grid keeps whatever it last
                // showed.
                Toast.makeText(TechiesActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void setRef() {

        recyclerView = findViewById(R.id.rvWWE);
        recyclerView.setHasFixedSize(true);
        // Two vertical columns; the staggered layout lets each item keep its own height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so later database changes do not reach this destroyed activity's
        // views.
        databaseReference.removeEventListener(listener);
    }
}
