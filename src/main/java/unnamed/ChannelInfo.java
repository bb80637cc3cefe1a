/*
 * Holds one channel's record and moves it to and from a binary stream. The constructor reads
 * thirteen fields in a fixed order and passes each string through StringCodec.decode; write emits
 * the same fields in the same order, using StringCodec.encode. The two sequences must stay in
 * step, or a stored record reads back shifted. isExpired compares the stored expiry with the
 * device clock.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import xunyangpay.inter.StringCodec;

public final class ChannelInfo {
	
	private String code; // 通道识别码
	private String title; // 通道标题
	private String region; // 通道地域
	private String provider; // 通道提供商
	private String contact; // 提供商联系方式
	private String keyword; // 通道关键字
	private String hotline; // 客服热线
	private String notice; // 通道提示
	private int fee; // 通道费率（不含通信费）
	private int tariffType;
	private int smsCount; // 计费短信数
	private long expireTime; // 通道的失效时间
	private int status; // 状态

	/**
	 * This field order is the stored format: code, provider, contact, region, smsCount, keyword,
	 * expireTime, title, fee, hotline, tariffType, notice, status. A stream that runs out early
	 * throws from the read that reaches its end.
	 */
	public ChannelInfo(DataInputStream din) throws IOException {
		this.code = StringCodec.decode(din.readUTF());
		this.provider = StringCodec.decode(din.readUTF());
		this.contact = StringCodec.decode(din.readUTF());
		this.region = StringCodec.decode(din.readUTF());
		this.smsCount = din.readInt();
		this.keyword = StringCodec.decode(din.readUTF());
		this.expireTime = din.readLong();
		this.title = StringCodec.decode(din.readUTF());
		this.fee = din.readInt();
		this.hotline = StringCodec.decode(din.readUTF());
		this.tariffType = din.readInt();
		this.notice = StringCodec.decode(din.readUTF());
		this.status = din.readInt();
	}

	/**
	 * Only the title is returned, so any text built from this object shows just the title.
	 */
	public final String toString() {
		return this.title;
	}

	/**
	 * Must mirror the constructor field for field; a new field has to be added at the same
	 * position in both.
	 */
	public final void write(DataOutputStream dout) throws IOException {
		dout.writeUTF(StringCodec.encode(this.code));
		dout.writeUTF(StringCodec.encode(this.provider));
		dout.writeUTF(StringCodec.encode(this.contact));
		dout.writeUTF(StringCodec.encode(this.region));
		dout.writeInt(this.smsCount);
		dout.writeUTF(StringCodec.encode(this.keyword));
		dout.writeLong(this.expireTime);
		dout.writeUTF(StringCodec.encode(this.title));
		dout.writeInt(this.fee);
		dout.writeUTF(StringCodec.encode(this.hotline));
		dout.writeInt(this.tariffType);
		dout.writeUTF(StringCodec.encode(this.notice));
		dout.writeInt(this.status);
	}
	/**
	 * @return 状态
	 */
	
	public final int getStatus() {
		return status;
	}
	/**
	 * @return 地域
	 */
	public final String getRegion() {
		return region;
	}
	/**
	 * @return 通道识别码
	 */
	public final String getCode() {
		return code;
	}
	/**
	 * @return 通道标题
	 */
	public final String getTitle() {
		return title;
	}
	/**
	 * @return 提供商
	 */
	
	public final String getProvider() {
		return provider;
	}
	/**
	 * @return 联系方式
	 */
	public final String getContact() {
		return contact;
	}
	/**
	 * @return 关键字
	 */
	public final String getKeyword() {
		return keyword;
	}
	/**
	 * @return 热线
	 */
	
	public final String getHotline() {
		return hotline;
	}
	/**
	 * @return 提示
	 */
	public final String getNotice() {
		return notice;
	}
	/**
	 * @return 费率
	 */
	
	public final int getFee() {
		return fee;
	}
	/**
	 * @return 计费类型
	 */
	public final int getTariffType() {
		return tariffType;
	}
	/**
	 * @return 短信数
	 */
	
	public final int getSmsCount() {
		return smsCount;
	}

	/**
	 * expireTime is compared in the same milliseconds as System.currentTimeMillis. A channel
	 * counts as expired only when its time is strictly earlier: with expireTime 1000, a clock of
	 * 1000 gives false and 1001 gives true. The println traces the comparison to the console on
	 * every call.
	 */
	public final boolean isExpired() {
			System.out.println(this.expireTime+"<" + System.currentTimeMillis()+"?"+
					(this.expireTime < System.currentTimeMillis()));
		if (this.expireTime < System.currentTimeMillis()) {
			return true;
		} else {
			return false;
		}
	}
}
