/*
 * Selects record-store entries whose first four bytes, read as a big-endian int, equal the ID
 * given at construction.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

final class RecordIdFilter implements RecordFilter {
	private int recordId;

	/**
	 * @param mAppContext
	 *            AppContext对象
	 * @param recordId
	 *            要过滤的目标ID
	 */
	public RecordIdFilter(AppContext mAppContext, int recordId) {
		this.recordId = recordId;
	}

	public final boolean matches(byte[] recordData) {
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(recordData));
			// A record shorter than four bytes makes readInt throw, which is caught and counts as
			// no match.
			int id = dis.readInt();
			dis.close();
			if (id == this.recordId) {
				return true;
			} else {
				return false;
			}
		}catch(IOException ex ){
			ex.printStackTrace();
			return false;
		}
	}
}
