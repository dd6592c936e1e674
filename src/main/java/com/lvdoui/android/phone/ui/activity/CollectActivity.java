package com.lvdoui.android.phone.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import app.adapter.RecordAdapter;
import app.databinding.ListBinding;
import app.repository.SourceRepository;
import app.ui.listeners.ActionClickListener;
import dialog.SourceFragment;
import notify.Notifier;

/** The config's sites that are collected from (those picked in SourceFragment, else all), as a grid or a list. */
public class CollectActivity extends AppCompatActivity {

    public ListBinding binding;
    public final RecordAdapter adapter = new RecordAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ListBinding(this);
        binding.delete.setText("列表/网格");
        binding.delete.setOnClickListener(new ActionClickListener(this, 7));
        binding.source.setText("源");
        binding.source.setVisibility(android.view.View.VISIBLE);
        binding.source.setOnClickListener(view -> new SourceFragment().show(getSupportFragmentManager(), null));
        binding.recycler.setAdapter(adapter);
        setViewType(3);
        Notifier.instance.listener = data -> reload();
        reload();
    }

    public void reload() {
        List<String> picked = Hawk.get("sources", new java.util.ArrayList<String>());
        adapter.items.clear();
        for (String site : sites()) if (picked.isEmpty() || picked.contains(site)) adapter.items.add(site);
        adapter.notifyDataSetChanged();
    }

    /** The names of the current config's sites. */
    public static List<String> sites() {
        List<String> names = new java.util.ArrayList<>();
        if (SourceRepository.get().config.has("sites")) {
            for (JsonElement site : SourceRepository.get().config.getAsJsonArray("sites")) names.add(site.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    public void setViewType(int viewType) {
        adapter.setViewType(viewType);
        binding.recycler.setLayoutManager(viewType == 3 ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
    }
}
