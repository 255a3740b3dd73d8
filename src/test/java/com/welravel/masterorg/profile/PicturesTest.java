/*
 * Tests the grid screen in its three modes, chosen by the isvideo extra: 0 for pictures, 1 for
 * videos and 2 for banners. The last tile adds an item, so tapping position n in a list of n items
 * opens the chooser. Each test answers the camera (2), gallery (1), crop (3) or video pick (12) by
 * request code, then reads the stub server's org_pics, org_banners or org_videos list. Camera and
 * crop answers carry no data here: write() fills the file the request named, and the uploaded
 * bytes are compared with it. Two content providers stand in for the media store and a file
 * manager, and both read the static Videos.path.
 */
package com.welravel.masterorg.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.VideoWebActivity;
import com.welravel.masterorg.user.ui.OrgPicsActivity;
import com.welravel.masterorg.user.ui.PicBrowserActivity;
import com.welravel.masterorg.widget.HackyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Pictures, banners and videos: list, add, delete, play, browse, and the count back to step 2. */
public class PicturesTest extends ProfileScreens {

    /**
     * Logs in, opens the mode and waits until the count text shows the given number of items;
     * videos use the same text.
     */
    private OrgPicsActivity grid(int isvideo, String count) {
        login();
        OrgPicsActivity pics = open(OrgPicsActivity.class, new Intent().putExtra("isvideo", isvideo));
        waitFor("the list", () -> ("已上传" + count + "张").equals(text(pics, R.id.tv_count)));
        return pics;
    }

    /**
     * Clicks the grid cell as a user would, then calls idle() so the dialog or screen it opens is
     * in place for the next step.
     */
    private static void tap(OrgPicsActivity pics, int position) {
        GridView gv = pics.findViewById(R.id.gv);
        gv.performItemClick(null, position, 0);
        idle();
    }

    /** The file the camera or the crop writes to, given by the intent's EXTRA_OUTPUT. */
    private static byte[] write(IntentForResult request, String content) throws Exception {
        // The request's EXTRA_OUTPUT must be a file address, because its path is written to
        // directly.
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), data);
        return data;
    }

    @Test
    public void addsAPictureFromTheGalleryDeletesOneBrowsesAndReturnsTheCount() throws Exception {
        // With two pictures, position 2 is the add tile. The crop asks for a width aspect of 4,
        // and the written bytes reach the server as the first entry's maxpic.
        OrgPicsActivity pics = grid(0, "2");
        tap(pics, 2);
        clickDialog(R.id.photo_txt);
        answer(pics, started(pics, 1), Activity.RESULT_OK, picked());
        IntentForResult crop = started(pics, 3);
        assertEquals(picked().getData(), crop.intent.getData());
        assertEquals(4, crop.intent.getIntExtra("aspectX", 0));
        byte[] picture = write(crop, "cropped classroom photo");
        answer(pics, crop, Activity.RESULT_OK, null);
        waitFor("the new picture", () -> "已上传3张".equals(text(pics, R.id.tv_count)));
        List<Map<String, Object>> saved = server.list("org_pics");
        assertEquals(3, saved.stream().filter(p -> "1".equals(p.get("uid"))).count());
        assertArrayEquals(picture, bytes((String) saved.get(0).get("maxpic")));

        // Position 1 is deleted after confirming with the dialog's neutral button. Entry 501
        // disappears and the count goes from 3 back to 2.
        tap(pics, 1);
        clickDialog(R.id.del);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已上传2张", text(pics, R.id.tv_count));
        assertEquals(2, saved.stream().filter(p -> "1".equals(p.get("uid"))).count());
        assertFalse(saved.stream().anyMatch(p -> "501".equals(p.get("id"))));

        // Tapping picture 0 and choosing pictures_txt browses from position 0.
        tap(pics, 0);
        clickDialog(R.id.pictures_txt);
        Intent browse = shadowOf(pics).getNextStartedActivity();
        assertEquals(0, browse.getIntExtra(PicBrowserActivity.POSITION, -1));
        PicBrowserActivity browser = open(PicBrowserActivity.class, browse);
        // the add tile at the end of the list is not browsed
        assertEquals(2, ((HackyViewPager) browser.findViewById(R.id.viewpager)).getAdapter().getCount());

        // Leaving hands back result code 1, with the current count in the size extra.
        pics.onBackPressed();
        assertEquals(1, shadowOf(pics).getResultCode());
        assertEquals("2", shadowOf(pics).getResultIntent().getStringExtra("size"));
    }

    @Test
    public void addsABannerFromTheCamera() throws Exception {
        // One banner, so position 1 adds. Here pictures_txt takes the camera route: the camera
        // writes one file, the crop writes another, and only the crop's bytes are uploaded.
        OrgPicsActivity banners = grid(2, "1");
        assertEquals("轮播图", text(banners, R.id.tv_title));
        tap(banners, 1);
        clickDialog(R.id.pictures_txt);
        IntentForResult camera = started(banners, 2);
        write(camera, "camera shot");
        answer(banners, camera, Activity.RESULT_OK, null);
        IntentForResult crop = started(banners, 3);
        byte[] banner = write(crop, "cropped banner");
        answer(banners, crop, Activity.RESULT_OK, null);
        waitFor("the new banner", () -> "已上传2张".equals(text(banners, R.id.tv_count)));
        List<Map<String, Object>> saved = server.list("org_banners");
        assertEquals(2, saved.size());
        assertArrayEquals(banner, bytes((String) saved.get(0).get("img")));
        // The banner is stored in org_banners only, and no org_pics entry holds its image.
        assertTrue(server.list("org_pics").stream().noneMatch(p -> p.get("img").equals(saved.get(0).get("img"))));
    }

    @Test
    public void uploadsAPickedVideoAndPlaysOne() throws Exception {
        File video = File.createTempFile("lesson", ".mp4");
        Files.write(video.toPath(), "mp4 video bytes".getBytes(StandardCharsets.UTF_8));
        Videos.path = video.getPath();
        Robolectric.buildContentProvider(Videos.class).create("profile.test.videos");

        OrgPicsActivity videos = grid(1, "1");
        assertEquals("机构视频", text(videos, R.id.tv_title));
        tap(videos, 1);
        clickDialog(R.id.photo_txt);
        // In video mode photo_txt asks for content with request 12 instead of opening the gallery.
        IntentForResult pick = started(videos, 12);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        answer(videos, pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://profile.test.videos/video/1")));
        // After the upload the screen shows its playback notice and reloads the list, so the count
        // rises to 2.
        waitFor("the video upload", () -> "新上传视频需要在10分钟后才可播放".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the list again", () -> "已上传2张".equals(text(videos, R.id.tv_count)));
        Map<String, Object> uploaded = server.list("org_videos").get(0);
        assertArrayEquals(Files.readAllBytes(video.toPath()), bytes((String) uploaded.get("video_url")));

        // For a video tile, pictures_txt reads as play and opens VideoWebActivity with the
        // server's play_url.
        tap(videos, 0);
        assertEquals("播放视频", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pictures_txt)).getText().toString());
        clickDialog(R.id.pictures_txt);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoWebActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(uploaded.get("play_url"), play.getStringExtra("url"));
    }

    @Test
    public void aVideoWithoutALengthOrWithoutAProviderIsUploadedToo() throws Exception {
        File video = File.createTempFile("lesson", ".mp4");
        Files.write(video.toPath(), "mp4 video bytes".getBytes(StandardCharsets.UTF_8));
        Videos.path = video.getPath();
        Robolectric.buildContentProvider(FileManager.class).create("profile.test.files");

        // Three picks follow, each at the add tile, which moves one place each time. The first is
        // a file-manager row with no duration, the second a file address with no provider behind
        // it, and the third the address of a file that does not exist.
        OrgPicsActivity videos = grid(1, "1");
        tap(videos, 1);
        clickDialog(R.id.photo_txt);
        answer(videos, started(videos, 12), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://profile.test.files/1")));
        waitFor("the first upload", () -> "已上传2张".equals(text(videos, R.id.tv_count)));
        tap(videos, 2);
        clickDialog(R.id.photo_txt);
        answer(videos, started(videos, 12), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitFor("the second upload", () -> "已上传3张".equals(text(videos, R.id.tv_count)));
        // a file that is gone by the time it is sent ends the wait with a message
        tap(videos, 3);
        clickDialog(R.id.photo_txt);
        answer(videos, started(videos, 12), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(video.getPath() + ".gone"))));
        waitFor("the missing file's failure", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is read by reflection to check that the failure closed it.
        assertFalse(((Dialog) field(videos, "loadingdialog")).isShowing());
    }

    /** A file manager's answer for a picked video: its path in column 1 and its size, no length. */
    public static class FileManager extends Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Unlike Videos there is no duration column; it reads the same static path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "_size"});
            cursor.addRow(new Object[]{1, Videos.path, new File(Videos.path).length()});
            return cursor;
        }
    }

    @Test
    public void uploadsWithTheServerDownEndTheWaitWithAMessage() throws Exception {
        // Both screens are opened and loaded before the server stops, so only the uploads meet the
        // stopped server.
        Videos.path = File.createTempFile("lesson", ".mp4").getPath();
        Robolectric.buildContentProvider(Videos.class).create("profile.test.videos");
        OrgPicsActivity pics = grid(0, "2");
        OrgPicsActivity videos = open(OrgPicsActivity.class, new Intent().putExtra("isvideo", 1));
        waitFor("the videos", () -> "已上传1张".equals(text(videos, R.id.tv_count)));
        server.stop();

        tap(pics, 2);
        clickDialog(R.id.photo_txt);
        answer(pics, started(pics, 1), Activity.RESULT_OK, picked());
        IntentForResult crop = started(pics, 3);
        write(crop, "cropped classroom photo");
        answer(pics, crop, Activity.RESULT_OK, null);
        waitFor("the picture's failure", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((Dialog) field(pics, "loadingdialog")).isShowing());

        // The picture failed with the same text, so without a reset that toast would end the next
        // wait at once.
        ShadowToast.reset();
        tap(videos, 1);
        clickDialog(R.id.photo_txt);
        answer(videos, started(videos, 12), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://profile.test.videos/video/1")));
        waitFor("the video's failure", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((Dialog) field(videos, "loadingdialog")).isShowing());
    }

    /** The media store's answer for a picked video: its path in column 1, its size and length. */
    public static class Videos extends Provider {
        /**
         * Path of the video file that both providers return; each test sets it before the pick is
         * answered.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "_size", "duration"});
            cursor.addRow(new Object[]{1, path, new File(path).length(), 30000});
            return cursor;
        }
    }
}
