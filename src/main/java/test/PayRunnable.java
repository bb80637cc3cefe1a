package test;

import xunyang.PayFactory;

import xunyangpay.inter.Pay;

final class PayRunnable implements Runnable {

    private final CommandHandler owner;

    PayRunnable(CommandHandler owner) {
        this.owner = owner;
    }

    /**
     * Runs off the UI thread because pay() may block while it shows its own screens on the form's
     * display.
     */
    public final void run() {
        try {
            Pay pay = PayFactory.getPay();
            // An empty amount field makes parseInt throw; the catch below shows the payment as
            // failed.
            if(pay.pay(CommandHandler.getMidlet(owner), CommandHandler.getForm(owner), Integer.parseInt(CommandHandler.getAmountField(owner).getString()), "关卡激活", 0)) {
                CommandHandler.getResultItem(owner).setText("支付成功");
            } else {
                CommandHandler.getResultItem(owner).setText("支付失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommandHandler.getResultItem(owner).setText("支付失败");
            return;
        }
    }
}
