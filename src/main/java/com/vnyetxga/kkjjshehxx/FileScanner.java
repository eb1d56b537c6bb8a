/*
 * Walks all of shared external storage from its root on every query, matching files by lower-cased
 * extension and wrapping each hit in a bean that records its metadata at scan time. Nothing is
 * cached, so every getter rescans the whole tree. Deletes share one helper that judges success by
 * whether the path still exists.
 */
package com.vnyetxga.kkjjshehxx;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Finds the user's photos, videos, audio, documents and APKs on shared storage by file extension,
 * and deletes them.
 */
public class FileScanner {
    private static final FileScanner instance = new FileScanner();

    /**
     * Kept lower case without the dot, since walk lower-cases each file's suffix before comparing.
     */
    private static final List<String> PHOTO = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "aac", "m4a", "flac", "ogg", "amr", "wma");
    /** Document extensions by type: 1 DOC, 2 XLS, 3 PPT, 4 PDF, 5 TXT, 6 ZIP. */
    private static final List<List<String>> DOCUMENT = Arrays.asList(
            Arrays.asList("doc", "docx"), Arrays.asList("xls", "xlsx"), Arrays.asList("ppt", "pptx"),
            Arrays.asList("pdf"), Arrays.asList("txt"), Arrays.asList("zip"));

    /** The files are read straight from shared storage, so no context is kept. */
    public static FileScanner getInstance(Context context) {
        return instance;
    }

    public List<VideoPhotoBean> getPhotos() {
        List<VideoPhotoBean> list = new ArrayList<>();
        // File order follows listFiles, which guarantees none, so callers needing an order must
        // sort.
        for (File file : find(PHOTO)) list.add(new VideoPhotoBean(file));
        return list;
    }

    public List<VideoPhotoBean> getVideos() {
        List<VideoPhotoBean> list = new ArrayList<>();
        for (File file : find(VIDEO)) list.add(new VideoPhotoBean(file));
        return list;
    }

    public List<AudioBean> getMusics() {
        List<AudioBean> list = new ArrayList<>();
        for (File file : find(AUDIO)) list.add(new AudioBean(file));
        return list;
    }

    /** Documents of one type (see DOCUMENT), or of all types for 0. */
    public List<DocumentBean> documents(int type) {
        // For example, type 2 collects xls and xlsx, and type 0 collects all six groups; any other
        // type collects nothing, so the result is empty though the walk still runs.
        List<String> extensions = new ArrayList<>();
        for (int i = 0; i < DOCUMENT.size(); i++) {
            if (type == 0 || type == i + 1) extensions.addAll(DOCUMENT.get(i));
        }
        List<DocumentBean> list = new ArrayList<>();
        for (File file : find(extensions)) list.add(new DocumentBean(file));
        return list;
    }

    /** Type 1: APK files, the only type the screens ask for. */
    public List<ApkBean> getFilesByType(int type) {
        List<ApkBean> list = new ArrayList<>();
        // Any other type returns at once without walking storage.
        if (type != 1) return list;
        for (File file : find(Arrays.asList("apk"))) list.add(new ApkBean(file));
        return list;
    }

    public boolean deleteVideoPhoto(VideoPhotoBean item) {
        // All the delete methods behave the same, acting on the path captured at scan time.
        return delete(item.getPath());
    }

    public boolean deleteVideo(VideoPhotoBean item) {
        return delete(item.getPath());
    }

    public boolean deleteAudio(AudioBean item) {
        return delete(item.getPath());
    }

    public boolean deleteDocuments(DocumentBean item) {
        return delete(item.getPath());
    }

    public boolean deleteApk(ApkBean item) {
        return delete(item.getPath());
    }

    /** True when the file is gone afterwards. */
    private static boolean delete(String path) {
        File file = new File(path);
        // The boolean from delete() is not used; a path that was already missing also yields true.
        file.delete();
        return !file.exists();
    }

    private static List<File> find(List<String> extensions) {
        List<File> found = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), extensions, found);
        return found;
    }

    /** Collects the files below dir with one of the extensions, skipping hidden files and folders. */
    private static void walk(File dir, List<String> extensions, List<File> found) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder or an I/O error; that folder is skipped
        // rather than ending the scan.
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            // A hidden folder is skipped with everything below it.
            if (name.startsWith(".")) continue;
            if (file.isDirectory()) {
                walk(file, extensions, found);
            } else if (extensions.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                found.add(file);
            }
        }
    }
}
