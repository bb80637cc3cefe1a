package xunyangpay.inter;

/**
 * 通道记录中字符串的编解码
 */
public final class StringCodec {

	/**
	 * @return 写入记录的文本，null 记为空串（writeUTF 不接受 null）
	 */
	public static String encode(String text) {
		return text == null ? "" : text;
	}

	/**
	 * @return 从记录读出的文本
	 */
	public static String decode(String text) {
		return text;
	}
}
