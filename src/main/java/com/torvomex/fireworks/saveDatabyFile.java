package com.torvomex.fireworks;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The game's save: ints in one file of the app's private storage, written and read in order. */
public class saveDatabyFile {
	private static final String FILE = "save.dat";
	private final Context context;
	private DataOutputStream out;
	private DataInputStream in;

	public saveDatabyFile(Context context) {
		this.context = context;
	}

	public void openFileSaveconnect() {
		try {
			out = new DataOutputStream(context.openFileOutput(FILE, Context.MODE_PRIVATE));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveIntValue(int val) {
		try {
			out.writeInt(val);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void closeFileSaveconnect() {
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void openFileReadconnect() {
		try {
			in = new DataInputStream(context.openFileInput(FILE));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The next int saved, or def when none is left. */
	public int readIntValue(int def) {
		try {
			return in.readInt();
		} catch (IOException e) {
			return def;
		}
	}

	public void closeFileReadconnect() {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isHaveFile() {
		return context.getFileStreamPath(FILE).exists();
	}
}
