/*
 * Shows the names of the current source's history records, newest first, with a sync button
 * handled by ActionClickListener kind 9.
 */
package com.lvdoui.android.phone.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lvdoui.android.phone.db.AppDatabase;

import app.adapter.RecordAdapter;
import app.databinding.ListBinding;
import app.model.HistoryRecord;
import app.repository.SourceRepository;
import app.ui.listeners.ActionClickListener;

/** The current source's watch history, with a button that syncs it to another device. */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordAdapter adapter = new RecordAdapter();
        new ListBinding(this, "同步", new ActionClickListener(this, 9), adapter);
        // The records come in newest-first order from the database query, and that order is kept.
        for (HistoryRecord record : AppDatabase.get().getHistoryDao().findBySourceKey(SourceRepository.getCurrentSource())) adapter.items.add(record.name);
    }
}
