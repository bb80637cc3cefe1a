package test;

import xunyang.PayFactory;

import xunyangpay.inter.Pay;

final class ExitRunnable implements Runnable {

    private final CommandHandler owner;

    ExitRunnable(CommandHandler owner) {
        this.owner = owner;
    }

    /**
     * Runs on its own thread; any exit handling of the MIDlet is left to Pay.exit.
     */
    public final void run() {
        Pay pay = PayFactory.getPay();
        pay.exit(CommandHandler.getMidlet(owner));
    }
}
