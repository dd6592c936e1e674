/*
 * Lists the config's site names, narrowed to those picked in SourceFragment, in a grid or a list.
 * onCreate sets the view type before the first reload. It also registers with Notifier, so storing
 * new picks reloads the list.
 */
package com.lvdoui.android.phone.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import app.adapter.RecordAdapter;
import app.databinding.ListBinding;
import app.repository.SourceRepository;
import app.ui.listeners.ActionClickListener;
import dialog.SourceFragment;
import notify.Notifier;

/** The config's sites collected from (those picked in SourceFragment, else all), as a grid or a list. */
public class CollectActivity extends AppCompatActivity {

    public ListBinding binding;
    public final RecordAdapter adapter = new RecordAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActionClickListener kind 7 handles the list/grid button.
        binding = new ListBinding(this, "列表/网格", new ActionClickListener(this, 7), adapter);
        binding.source.setText("源");
        binding.source.setVisibility(View.VISIBLE);
        binding.source.setOnClickListener(view -> new SourceFragment().show(getSupportFragmentManager(), null));
        setViewType(3);
        // Replaces any earlier Notifier listener; SourceCallback sends after saving the picks,
        // which reloads this list.
        Notifier.instance.listener = data -> reload();
        reload();
    }

    public void reload() {
        // An empty pick list means no filter, so every site shows.
        List<String> picked = Hawk.get("sources", new ArrayList<String>());
        adapter.items.clear();
        // The order follows the config, not the pick list.
        for (String site : sites()) if (picked.isEmpty() || picked.contains(site)) adapter.items.add(site);
        adapter.notifyDataSetChanged();
    }

    public static List<String> sites() {
        List<String> names = new ArrayList<>();
        // A config without "sites" yields an empty list; each site entry must carry a "name".
        if (SourceRepository.get().config.has("sites")) {
            for (JsonElement site : SourceRepository.get().config.getAsJsonArray("sites")) names.add(site.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    public void setViewType(int viewType) {
        adapter.setViewType(viewType);
        // 3 selects a three-column grid; any other value selects a single-column list.
        binding.recycler.setLayoutManager(viewType == 3 ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
    }
}
