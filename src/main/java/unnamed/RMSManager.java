/*
 * Keeps a single score as decimal text in record 1 of the record store named by TopScore, opening
 * and closing the store around each save or read.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class RMSManager{
	private String TopScore = "abcd";
	private RecordStore recordStore;

	/**
	 * 存积分
	 */
	public void cun(int score) {
		try {
			OpenRS(TopScore);
			String text = "";
			text += score;
			byte[] bytes = text.getBytes();
			// Record 1 exists here because OpenRS adds "0" to an empty store.
			recordStore.setRecord(1, bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		CloseRS();
	}

	/**
	 * 得到积分
	 */
	public String get() {
		String result = "";
		OpenRS(TopScore);
		try {
			// If the read fails, result stays an empty string.
			result = new String(recordStore.getRecord(1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		CloseRS();
		return result;
	}

	private void OpenRS(String path) {

		try {

			recordStore = RecordStore.openRecordStore(path, true);

			// A new store gets "0", so get returns "0" before any score is saved.
			if (recordStore.getNumRecords() == 0) {
				String ini = "0";
				recordStore.addRecord(ini.getBytes(), 0, ini.getBytes().length);
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	private void CloseRS() {
		try{
			recordStore.closeRecordStore();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
