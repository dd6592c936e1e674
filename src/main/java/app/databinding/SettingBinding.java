/*
 * Inflates the settings layout, then fills every public field by reflection with the view whose
 * R.id constant has the same name as the field. Adding a view means adding a public field named
 * exactly like its id; a field with no matching id makes inflate fail with an
 * IllegalStateException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lei.tv.R;

import java.lang.reflect.Field;

/** The views of fragment_setting, each field bound to the view whose id has its name. */
public final class SettingBinding implements ViewBinding {

    public View root;
    public View proxy, cache, backup, version, vodHistory, liveHistory, player, wallRefresh, decode, render,
            scale, size, doh, more, keep, liveInlet, property, functionMore, doSign, joinQQGroup, userScan,
            information, share, cvHistory;
    public TextView backupText, dohText, versionText, proxyText, sizeText, scaleText, playerText, decodeText,
            renderText, createTime, nickName, vipEndTime, cacheText;
    public ImageView voidAd, avatar;
    public RecyclerView recycler;

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        SettingBinding binding = new SettingBinding();
        binding.root = inflater.inflate(R.layout.fragment_setting, parent, attach);
        try {
            // getFields returns only public fields, so a private or package field here would be
            // silently skipped.
            for (Field field : SettingBinding.class.getFields()) {
                // getInt(null) reads the static id constant. findViewById returns null when the id
                // exists but the view is not in this layout, and a field type the view cannot be
                // assigned to throws IllegalArgumentException.
                if (!"root".equals(field.getName())) field.set(binding, binding.root.findViewById(R.id.class.getField(field.getName()).getInt(null)));
            }
        } catch (ReflectiveOperationException e) {
            // The checked reflection error is wrapped so that inflate needs no throws clause.
            throw new IllegalStateException(e);
        }
        return binding;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
