/*
 * Builds lists of playable audio files for a music player, each entry a map with a "songTitle" and
 * a "songPath" key. getPlayList scans one fixed folder for MP3 names through FileExtensionFilter
 * and appends them to a list held in a field. getFilePaths asks the Android media store for audio
 * file paths and reduces them to their parent folders. It then lists every file in those folders
 * and keeps the ones whose names contain a known audio extension, so it needs the Context given to
 * the second constructor.
 */
package com.jalmerio.djlight.flash.musicplayer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

public class SongsManager {

	// SDCard Path
	final String MEDIA_PATH ="/storage/sdcard0/";
	/**
	 * Filled only by getPlayList and never cleared here, so each call appends to the entries that
	 * earlier calls added.
	 */
	private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	Context mContext;
	public SongsManager (){

	}
	public SongsManager(Context context) {
		mContext=context;
	}

	/**
	 * Function to read all mp3 files from sdcard and store the details in ArrayList
	 * */
	public ArrayList<HashMap<String, String>> getPlayList(){
		File home = new File(MEDIA_PATH);

		File[] files = home.listFiles(new FileExtensionFilter());
		if (files != null && files.length > 0) {
	        for (File file : files) {
	            HashMap<String, String> song = new HashMap<String, String>();
	            // The filter admits only names ending in ".mp3" or ".MP3", so dropping the last
	            // four characters removes the extension, e.g. "intro.mp3" gives "intro".
	            song.put("songTitle", file.getName().substring(0, (file.getName().length() - 4)));
	            song.put("songPath", file.getPath());

	            // Adding each song to SongList
	            songsList.add(song);
	        }
		}
		// return songs list array
		return songsList;
	}
	public ArrayList<HashMap<String, String>> getFilePaths(){
		Uri u = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Cursor c = null;
		String[] projection = { MediaStore.Files.FileColumns.DATA };
		// A sorted set keeps one entry per folder, so a folder holding many tracks is listed once,
		// and folders come out in alphabetical order.
		final SortedSet<String> dirList = new TreeSet<String>();
		String[] directories = null;
		ArrayList<HashMap<String, String>> songList=new ArrayList<>();
        try {
            // With the no-argument constructor mContext is null; the exception from this call is
            // caught below and an empty list is returned.
            if (u != null)
                c = mContext.getContentResolver().query(u, projection, null, null, null);
            if ((c != null) && (c.moveToFirst())) {
                do {
                    // entries without a directory part are skipped
                    try{
                        String temp = c.getString(0);
                        dirList.add(temp.substring(0, temp.lastIndexOf("/")));
                    }
                    catch (Exception e){

                    }
                } while (c.moveToNext());
				directories = new String[dirList.size()];
				dirList.toArray(directories);
			}
			if (c != null)
				c.close();
			// Shared by both extension branches and all folders, so titles are numbered in one run
			// across everything, e.g. "1. a", "2. b".
			int songCount = 0;
			for (int i = 0; i < dirList.size(); i++) {
				File home = new File(directories[i]);
				File[] listFiles = home.listFiles();
				if (listFiles != null && listFiles.length > 0) {
					for (File file : listFiles) {
						try {
							if (file.isDirectory()) {
								file.listFiles();
							}
							// Matches the extension anywhere in the name, not only at its end.
							if (file.getName().contains(".mp3")|| file.getName().contains(".MP3")) {
								String path=file.getAbsolutePath();
								String name= path.substring(path.lastIndexOf("/")+1,path.length()-4);
								HashMap<String, String> map = new HashMap<>();
                                songCount++;
								map.put("songTitle", songCount+". "+name);
								map.put("songPath", path);


									songList.add(map);

							}
                            else if(file.getName().contains(".wma") || file.getName().contains(".WMA")||file.getName().contains(".wav") || file.getName().contains(".WAV")||
								file.getName().contains(".aac") || file.getName().contains(".AAC")||file.getName().contains(".aiff") || file.getName().contains(".AIFF")||
								file.getName().contains(".flac") || file.getName().contains(".FLAC")||file.getName().contains(".alac") || file.getName().contains(".ALAC") ||
								file.getName().contains(".pcm") || file.getName().contains(".PCM")){
								String path=file.getAbsolutePath();
								// Cuts at the last dot because these extensions differ in length,
								// e.g. "/x/live.flac" gives "live".
								String name= path.substring(path.lastIndexOf("/")+1,path.lastIndexOf("."));
								HashMap<String, String> map = new HashMap<>();
								songCount++;
								map.put("songTitle", songCount+". "+name);
								map.put("songPath", path);
								songList.add(map);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return songList;
	}

	/**
	 * Class to filter files which are having .mp3 extension
	 * */
	class FileExtensionFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return (name.endsWith(".mp3") || name.endsWith(".MP3"));
		}
	}
}
