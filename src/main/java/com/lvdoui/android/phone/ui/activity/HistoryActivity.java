package com.lvdoui.android.phone.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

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
        ListBinding binding = new ListBinding(this);
        RecordAdapter adapter = new RecordAdapter();
        binding.delete.setText("同步");
        binding.delete.setOnClickListener(new ActionClickListener(this, 9));
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        for (HistoryRecord record : AppDatabase.get().getHistoryDao().findBySourceKey(SourceRepository.getCurrentSource())) adapter.items.add(record.name);
    }
}
