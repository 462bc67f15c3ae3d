package com.torrano.AutoRingtoneChangerAD1;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ad=0x7f020000;
        public static final int more=0x7f020001;
        public static final int pro=0x7f020002;
        public static final int r=0x7f020003;
        public static final int reali=0x7f020004;
        public static final int ringtone=0x7f020005;
        public static final int rr=0x7f020006;
        public static final int rrr=0x7f020007;
        public static final int share=0x7f020008;
    }
    public static final class id {
        public static final int adlayout2=0x7f050000;
        public static final int adlayout6=0x7f050011;
        public static final int adlayoutn=0x7f05001b;
        public static final int adlayoutr=0x7f050022;
        public static final int backtolist=0x7f050024;
        public static final int backtolistn=0x7f05001d;
        public static final int button1=0x7f050016;
        public static final int button2=0x7f050012;
        public static final int button3=0x7f050013;
        public static final int button4=0x7f050014;
        public static final int button5=0x7f050002;
        public static final int button9=0x7f050015;
        public static final int buttonrate=0x7f05001f;
        public static final int imgad=0x7f050018;
        public static final int imgpro=0x7f050017;
        public static final int lin1=0x7f050020;
        public static final int lin2=0x7f050019;
        public static final int ratingBar1=0x7f05001e;
        public static final int rdb1=0x7f050006;
        public static final int rdb2=0x7f050007;
        public static final int rdb3=0x7f050008;
        public static final int rdb4=0x7f050009;
        public static final int rdb5=0x7f05000a;
        public static final int rdbGp1=0x7f050005;
        public static final int rdbGpn1=0x7f05000b;
        public static final int rdbn1=0x7f05000c;
        public static final int rdbn2=0x7f05000d;
        public static final int rdbn3=0x7f05000e;
        public static final int rdbn4=0x7f05000f;
        public static final int rdbn5=0x7f050010;
        public static final int run=0x7f050023;
        public static final int runn=0x7f05001c;
        public static final int scrollView1=0x7f050001;
        public static final int textView1=0x7f050021;
        public static final int textView5=0x7f050004;
        public static final int textView7=0x7f050003;
        public static final int textViewn1=0x7f05001a;
    }
    public static final class layout {
        public static final int activity1=0x7f030000;
        public static final int activity3=0x7f030001;
        public static final int activity6=0x7f030002;
        public static final int main=0x7f030003;
        public static final int notiflist=0x7f030004;
        public static final int rate=0x7f030005;
        public static final int ringtonelist=0x7f030006;
        public static final int song_item=0x7f030007;
    }
    public static final class string {
        public static final int Howtouse=0x7f040009;
        public static final int Howtouse1=0x7f04000a;
        public static final int Howtouse2=0x7f04000b;
        public static final int Howtouse3=0x7f04000c;
        public static final int add=0x7f040004;
        public static final int all=0x7f04002a;
        public static final int app_name=0x7f040001;
        public static final int app_name1=0x7f040002;
        public static final int auto=0x7f040003;
        public static final int back=0x7f04000d;
        public static final int cancel=0x7f040016;
        public static final int empty=0x7f040026;
        public static final int five=0x7f04001d;
        public static final int four=0x7f04001c;
        public static final int freq=0x7f040006;
        public static final int fun=0x7f040029;
        public static final int hello=0x7f040000;
        public static final int modlist=0x7f040022;
        public static final int newline=0x7f040014;
        public static final int nlist=0x7f040024;
        public static final int no=0x7f040025;
        public static final int noti=0x7f040007;
        public static final int notif=0x7f040005;
        public static final int one=0x7f040019;
        public static final int pcall=0x7f04000e;
        public static final int pday=0x7f040013;
        public static final int phday=0x7f040012;
        public static final int phhour=0x7f040010;
        public static final int phour=0x7f040011;
        public static final int pnotif=0x7f04000f;
        public static final int quit=0x7f040017;
        public static final int rat=0x7f040018;
        public static final int rate=0x7f04001e;
        public static final int ringlist=0x7f040023;
        public static final int save=0x7f040015;
        public static final int start=0x7f040021;
        public static final int stop=0x7f040008;
        public static final int stop1l=0x7f04001f;
        public static final int textstop=0x7f040027;
        public static final int textstop1=0x7f040028;
        public static final int three=0x7f04001b;
        public static final int two=0x7f04001a;
        public static final int yes=0x7f040020;
    }
}
