/*
 * Lists the DLNA devices found for casting. A tap points the shared DlnaController at the tapped
 * device and plays playUrl there. The chosen device is held in a static field, so it outlives any
 * one adapter and every list of this class shares it. Each tap rebinds the whole list, so the old
 * row loses the highlight and the new row gains it.
 */
package com.video.xiaoai.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.RecyclerItemBaseHolder;
import com.wilbur.clingwang.DlnaController;

import org.fourthline.cling.model.meta.Device;

import java.util.List;

/**
 * The casting devices found; a tap chooses the device and plays {@link #playUrl} on it. The chosen
 * row is highlighted.
 */
public class ScreemnItemAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    /**
     * Compared by identity in onBindViewHolder, so a row is highlighted only if it holds the same
     * Device object that was tapped.
     */
    public static Device selectedDevice;
    /**
     * Public and read only when a row is tapped, so a caller may change it after construction and
     * the next tap plays the new URL.
     */
    public String playUrl;

    private final Context context;
    private final List<Device> devices;
    private final DlnaController dlnaController;

    public ScreemnItemAdapter(Context context, List<Device> devices, String playUrl, DlnaController dlnaController) {
        this.context = context;
        this.devices = devices;
        this.playUrl = playUrl;
        this.dlnaController = dlnaController;
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_projection_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, int position) {
        final Device device = devices.get(position);
        TextView name = holder.itemView.findViewById(R.id.tv_device_name);
        name.setText(device.getDisplayString());
        name.setTextColor(Color.parseColor(device == selectedDevice ? "#107ACD" : "#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the rebind below, so this row is drawn with the
                // highlight colour.
                selectedDevice = device;
                dlnaController.setDevice(device);
                dlnaController.play(playUrl);
                // A full rebind is needed because two rows change colour: the one selected before
                // and this one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
