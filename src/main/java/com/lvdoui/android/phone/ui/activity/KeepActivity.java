/*
 * Shows the names of all kept videos, newest first; the delete button goes to ActionClickListener
 * kind 10.
 */
package com.lvdoui.android.phone.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lvdoui.android.phone.db.AppDatabase;

import app.adapter.RecordAdapter;
import app.databinding.ListBinding;
import app.model.FavoriteRecord;
import app.ui.listeners.ActionClickListener;

/** The kept videos; the delete button enters delete mode, then deletes them all. */
public class KeepActivity extends AppCompatActivity {

    public ListBinding binding;
    public final RecordAdapter adapter = new RecordAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ListBinding(this, "删除", new ActionClickListener(this, 10), adapter);
        // A null where reads every row of the keep table.
        for (FavoriteRecord keep : AppDatabase.get().query(FavoriteRecord.class, "keep", null)) adapter.items.add(keep.name);
    }
}
