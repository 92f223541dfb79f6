/*
 * Integer event id constants, grouped by base values spaced 10000 apart, one base per area.
 */
package com.bratetra.basecomponet.common.eventbean;

public interface EventIds {
    public static final int MAIN_EVENT_ID=10000;
    public static final int Wallet_EVENT_ID=20000;
    public static final int Common_EVENT_ID=30000;
    public static final int User_EVENT_ID=40000;

    /**
     * Each id is the wallet base plus an offset from 1 to 12, giving 20001 to 20012; fields
     * declared in an interface are implicitly public, static and final.
     */
    public interface App{
         public int WALLET_HT_SUCCESS=Wallet_EVENT_ID+1;
         public int WALLET_SHOWDIALOG=Wallet_EVENT_ID+2;
         public int WALLET_PLLB=Wallet_EVENT_ID+3;
         public int HZPLHF=Wallet_EVENT_ID+4;
         public int HZPLHFREF=Wallet_EVENT_ID+5;
         public int SYrefresh=Wallet_EVENT_ID+6;
         public int GJPrefresh=Wallet_EVENT_ID+7;
         public int shareJJ=Wallet_EVENT_ID+8;
         public int PLREF_UPD=Wallet_EVENT_ID+9;
         public int REF=Wallet_EVENT_ID+10;
         public int AGREE_PRIVATE_DIALOG=Wallet_EVENT_ID+11;
        public int DISAGREE_PRIVATE_DIALOG=Wallet_EVENT_ID+12;


    }


}
