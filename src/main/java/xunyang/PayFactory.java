package xunyang;

import unnamed.AppContext;

import xunyangpay.inter.Pay;

/**
 * 计费对象工厂
 */
public final class PayFactory {

	/**
	 * @return 程序唯一的计费对象
	 */
	public static Pay getPay() {
		return AppContext.getInstance();
	}
}
