package niko.galaxy.wars;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int alpha=0x7f020000;
        public static final int blank=0x7f020001;
        public static final int blank2=0x7f020002;
        public static final int blank3=0x7f020003;
        public static final int boton=0x7f020004;
        public static final int botonder=0x7f020005;
        public static final int botonderoff=0x7f020006;
        public static final int botonderon=0x7f020007;
        public static final int botonhangar=0x7f020008;
        public static final int botonhangaroff=0x7f020009;
        public static final int botonhangaron=0x7f02000a;
        public static final int botonizq=0x7f02000b;
        public static final int botonizqoff=0x7f02000c;
        public static final int botonizqon=0x7f02000d;
        public static final int botonlocked=0x7f02000e;
        public static final int botonmenu=0x7f02000f;
        public static final int botonmenuexit=0x7f020010;
        public static final int botonmenuexitoff=0x7f020011;
        public static final int botonmenuexiton=0x7f020012;
        public static final int botonmenuextras=0x7f020013;
        public static final int botonmenuextrasoff=0x7f020014;
        public static final int botonmenuextrason=0x7f020015;
        public static final int botonmenuhangar=0x7f020016;
        public static final int botonmenuhangaroff=0x7f020017;
        public static final int botonmenuhangaron=0x7f020018;
        public static final int botonmenumoregames=0x7f020019;
        public static final int botonmenumoregamesoff=0x7f02001a;
        public static final int botonmenumoregameson=0x7f02001b;
        public static final int botonmenunewgame=0x7f02001c;
        public static final int botonmenunewgameoff=0x7f02001d;
        public static final int botonmenunewgameon=0x7f02001e;
        public static final int botonmenuoff=0x7f02001f;
        public static final int botonmenuon=0x7f020020;
        public static final int botonoff=0x7f020021;
        public static final int botonoffhangar=0x7f020022;
        public static final int botonon=0x7f020023;
        public static final int fire=0x7f020024;
        public static final int firedisabled=0x7f020025;
        public static final int fireoverh=0x7f020026;
        public static final int firepres=0x7f020027;
        public static final int fondo=0x7f020028;
        public static final int fondo2=0x7f020029;
        public static final int fuego=0x7f02002a;
        public static final int fuego2=0x7f02002b;
        public static final int fuego3=0x7f02002c;
        public static final int fuego4=0x7f02002d;
        public static final int fuego5=0x7f02002e;
        public static final int ic_launcher=0x7f02002f;
        public static final int icono=0x7f020030;
        public static final int laser=0x7f020031;
        public static final int laser2=0x7f020032;
        public static final int logo=0x7f020033;
        public static final int logo2=0x7f020034;
        public static final int n0=0x7f020035;
        public static final int n1=0x7f020036;
        public static final int n2=0x7f020037;
        public static final int n3=0x7f020038;
        public static final int n4=0x7f020039;
        public static final int n5=0x7f02003a;
        public static final int n6=0x7f02003b;
        public static final int n7=0x7f02003c;
        public static final int n8=0x7f02003d;
        public static final int n9=0x7f02003e;
        public static final int nada=0x7f02003f;
        public static final int nave1a=0x7f020040;
        public static final int nave1b=0x7f020041;
        public static final int nave1c=0x7f020042;
        public static final int nave1d=0x7f020043;
        public static final int nave1e=0x7f020044;
        public static final int nave1f=0x7f020045;
        public static final int nave1m=0x7f020046;
        public static final int nave1n=0x7f020047;
        public static final int suelo=0x7f020048;
        public static final int tie=0x7f020049;
        public static final int torreta=0x7f02004a;
        public static final int torreta2=0x7f02004b;
        public static final int xwing=0x7f02004c;
        public static final int xwing1=0x7f02004d;
        public static final int xwing2=0x7f02004e;
        public static final int xwing3=0x7f02004f;
        public static final int xwing4=0x7f020050;
        public static final int xwing5=0x7f020051;
        public static final int xwingn=0x7f020052;
    }
    public static final class id {
        public static final int action_settings=0x7f09002a;
        public static final int botonAbout=0x7f090016;
        public static final int botonAcelera=0x7f090005;
        public static final int botonBack=0x7f090004;
        public static final int botonDer=0x7f090018;
        public static final int botonEasy=0x7f090010;
        public static final int botonExtras=0x7f09000c;
        public static final int botonFire=0x7f090021;
        public static final int botonHangar=0x7f090014;
        public static final int botonHard=0x7f090012;
        public static final int botonHighScores=0x7f09000b;
        public static final int botonHowToPlay=0x7f090013;
        public static final int botonIzq=0x7f09001a;
        public static final int botonMedium=0x7f090011;
        public static final int botonMenu=0x7f090028;
        public static final int botonMoreApps=0x7f09000d;
        public static final int botonMusic=0x7f090029;
        public static final int botonNewGame=0x7f09000a;
        public static final int botonPlay=0x7f090027;
        public static final int botonSalir=0x7f09000e;
        public static final int botonSelect=0x7f090019;
        public static final int botonSound=0x7f090015;
        public static final int imageView1=0x7f09000f;
        public static final int linearLayout2=0x7f090001;
        public static final int listActivity=0x7f090017;
        public static final int scene1Holder=0x7f090009;
        public static final int scrollView1=0x7f090000;
        public static final int textoAboutCont=0x7f090003;
        public static final int textoAboutTit=0x7f090002;
        public static final int textoAcelerometro1=0x7f090006;
        public static final int textoAcelerometro2=0x7f090007;
        public static final int textoAcelerometro3=0x7f090008;
        public static final int textoDificultad=0x7f090022;
        public static final int textoEasy=0x7f09001c;
        public static final int textoFinalScore=0x7f090025;
        public static final int textoHard=0x7f09001e;
        public static final int textoHighScore=0x7f090026;
        public static final int textoHighScores=0x7f09001b;
        public static final int textoHowToPlayCont=0x7f090020;
        public static final int textoHowToPlayTit=0x7f09001f;
        public static final int textoMedium=0x7f09001d;
        public static final int textoTiempo=0x7f090023;
        public static final int textoTies=0x7f090024;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int acelerometro=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_main_old=0x7f030003;
        public static final int dificultad=0x7f030004;
        public static final int extras=0x7f030005;
        public static final int hangar=0x7f030006;
        public static final int highscores=0x7f030007;
        public static final int howtoplay=0x7f030008;
        public static final int intro=0x7f030009;
        public static final int min3dlayout=0x7f03000a;
        public static final int partida=0x7f03000b;
        public static final int puntuacion=0x7f03000c;
        public static final int sound=0x7f03000d;
        public static final int tutos=0x7f03000e;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int carretera=0x7f040000;
        public static final int deathstar1=0x7f040001;
        public static final int deathstar2=0x7f040002;
        public static final int explosion=0x7f040003;
        public static final int flyby=0x7f040004;
        public static final int flysound=0x7f040005;
        public static final int laserfire=0x7f040006;
        public static final int menusong=0x7f040007;
        public static final int nave1a=0x7f040008;
        public static final int nave1b=0x7f040009;
        public static final int nave1c=0x7f04000a;
        public static final int nave1d=0x7f04000b;
        public static final int nave1e=0x7f04000c;
        public static final int nave1f=0x7f04000d;
        public static final int nave1m=0x7f04000e;
        public static final int nave1n=0x7f04000f;
        public static final int presong1=0x7f040010;
        public static final int r2d2=0x7f040011;
        public static final int song1=0x7f040012;
        public static final int song2=0x7f040013;
        public static final int song3=0x7f040014;
        public static final int song4=0x7f040015;
        public static final int tie=0x7f040016;
        public static final int tieexplosion=0x7f040017;
        public static final int torreta=0x7f040018;
        public static final int torreta2=0x7f040019;
        public static final int xwing=0x7f04001a;
        public static final int xwing1=0x7f04001b;
        public static final int xwing2=0x7f04001c;
        public static final int xwing3=0x7f04001d;
        public static final int xwing4=0x7f04001e;
        public static final int xwing5=0x7f04001f;
        public static final int xwingn=0x7f040020;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
