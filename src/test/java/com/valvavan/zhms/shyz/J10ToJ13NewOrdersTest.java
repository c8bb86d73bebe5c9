package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAddActivity;
import com.valvavan.zhms.shyz.activity.task.TaskNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/** J10-J13: report a repair, create a daily task, raise an equipment repair order, the equipment ledger. */
public class J10ToJ13NewOrdersTest extends JobTest {
    /** A 1x1 PNG: what the album hands back. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void reportARepairForAnOwnerAndDispatchIt() throws Exception {
        signIn(101);
        TaskNewActivity form = fromTaskAdd("新建报修");
        TextView ok = form.findViewById(R.id.task_new_ok);
        assertTrue(idleUntil(() -> "派单".contentEquals(ok.getText()), 5000));
        ((CheckBox) form.findViewById(R.id.checkbox_on_off)).setChecked(true);
        ((EditText) form.findViewById(R.id.new_baoxiu_phone)).setText("13900000011");
        RecyclerView houses = form.findViewById(R.id.house_recyclerview);
        assertTrue(idleUntil(() -> find(houses, "1号楼 1单元101号") != null, 5000));
        tap(houses, "1号楼 1单元101号");
        assertEquals("陈国强", ((EditText) form.findViewById(R.id.new_baoxiu_name)).getText().toString());
        choose(form.findViewById(R.id.task_new_jinji), "紧急");
        choose(form.findViewById(R.id.task_new_baoxiu_tv), "水电维修");
        ((EditText) form.findViewById(R.id.task_new_input_ev)).setText("厨房水管漏水");
        addPhoto(form, form.findViewById(R.id.rl_add_images));
        ((EditText) form.findViewById(R.id.et_time)).setText("2");
        choose(form.findViewById(R.id.ll_repairtime), "小时");
        ok.performClick();

        dispatchTo(nextStarted(3000), "李强");
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        assertEquals("派单成功", lastToast());
        JsonObject order = server.records("repair").get(0);
        assertEquals("厨房水管漏水", order.get("sRemark").getAsString());
        assertEquals("2", order.get("status").getAsString());
        assertEquals("李强", order.get("executorName").getAsString());
        assertEquals("1", order.get("houseId").getAsString());
        assertEquals("1", order.get("repairHomeType").getAsString());
        assertEquals("2", order.get("urgentType").getAsString());
        assertEquals("2小时", order.get("repairTime").getAsString());
        assertTrue(order.get("photos").getAsString().startsWith("upload/"));
    }

    /** Opens the form that a tile of TaskAddActivity (the "+" of the task tab) starts. */
    private <T extends Activity> T fromTaskAdd(String tile) {
        TaskAddActivity add = Robolectric.buildActivity(TaskAddActivity.class).setup().get();
        GridView tiles = add.findViewById(R.id.gv_viewnew);
        idleUntil(() -> tiles.getChildCount() == 3, 3000);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(tile)) {
                tiles.performItemClick(tiles.getChildAt(i), i, i);
            }
        }
        return open(nextStarted(3000));
    }

    /** Picks a staff member on TaskNewPaidanActivity and confirms. */
    private void dispatchTo(Intent toPaidan, String staff) {
        Activity paidan = open(toPaidan);
        RecyclerView people = paidan.findViewById(R.id.rv_xunluodian_order);
        assertTrue(idleUntil(() -> find(people, staff) != null, 5000));
        tap(people, staff);
        paidan.findViewById(R.id.tv_sure).performClick();
    }

    /** Adds a photo through the grid's add cell and the album. */
    private void addPhoto(Activity activity, GridView grid) throws Exception {
        idleUntil(() -> grid.getChildCount() > 0, 3000);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从照片库选择");
        Intent album = nextStarted(3000);
        File file = temp.newFile("photo" + System.nanoTime() + ".png");
        Files.write(file.toPath(), PNG);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), 0, 1, 1, PNG.length, 0, "image/png"));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        idleUntil(() -> grid.getChildCount() > last + 1, 3000);
    }

    /** Taps a picker's opener, then the row of the dialog it shows. */
    private static void choose(View opener, String row) {
        opener.performClick();
        assertTrue(row, idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row) != null, 5000));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
    }

    /** Taps the view showing the text (the nearest one that takes clicks). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleUntil(() -> false, 50);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
