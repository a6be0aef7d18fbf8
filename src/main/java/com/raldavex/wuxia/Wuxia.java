/*
 * Maps a chosen blood type, sex and birth date to one of 88 character entries read from a raw
 * resource, then shows that entry's name and profile. onCreate wires up the views and the ad
 * layout, then fills three parallel arrays from the resource. The submit listener turns the inputs
 * into numbers, cal reduces them to an array index, and the listener writes the matching entry
 * into the detail text. A back press opens a confirm dialog, and confirming finishes the activity.
 */
package com.raldavex.wuxia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Scanner;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoListener;

public class Wuxia extends Activity implements AdMogoListener {
    private Button submit;
    private Spinner xuexing,xingbie;
    private DatePicker shengri;
    private TextView detail;
    /**
     * Parallel arrays indexed by the result of cal; onCreate fills only slots 0 to 87, and cal
     * treats a sexflag of 1 as matching xb 1 and 0 as matching xb 0.
     */
    private String[] character=new String[90];
    private String[] profile=new String[90];
    private int[] sexflag=new int[90];
    private AdMogoLayout adMogoLayoutCode;
    private final String mogoID="YOUR_ADMOGO_ID";
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        xuexing=findViewById(R.id.xuexing);
        xingbie=findViewById(R.id.xingbie);
        shengri=findViewById(R.id.shengri);
        detail=findViewById(R.id.detail);
        submit=findViewById(R.id.submit);
        submit.setOnClickListener(Listener);
        adMogoLayoutCode=new AdMogoLayout(this,mogoID);
        adMogoLayoutCode.setAdMogoListener(this);
        ((LinearLayout)findViewById(R.id.root)).addView(adMogoLayoutCode);
        // Each record is three whitespace-separated tokens (name, sex flag, profile), so names and
        // profiles cannot contain spaces; the loop reads exactly 88 records in file order.
        Scanner in=new Scanner(getResources().openRawResource(R.raw.characters),"UTF-8");
        for(int i=0;i<88;i++)
        {
        	character[i]=in.next();
        	sexflag[i]=in.nextInt();
        	profile[i]=in.next();
        }
        in.close();
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press opens the dialog; auto-repeat events are
		// ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exitDialog(); // 显示退出对话框.
		}
		return false;
	}
    
    
	protected void exitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Wuxia.this.finish();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

    public View.OnClickListener Listener=new View.OnClickListener()
    {
     public void onClick(View v) {
                // This text is shown if any step below throws, because the catch leaves it
                // unchanged.
                String re = "输入有问题哦！没法算出结果哦！";
                try 
                {
                	String xx;
                	int iXuexing=0,xb;
                	xx=xuexing.getSelectedItem().toString();                 		
                	// A, B, O and AB map to 1, 2, 4 and 3; any other text leaves 0, which cal
                	// accepts and which adds no 108 offset.
                	if(xx.equals("A型"))
                    {
                    	iXuexing=1;
                    }
                    if(xx.equals("B型"))
                    {
                    	iXuexing=2;
                    }
                    if(xx.equals("O型"))
                    {
                    	iXuexing=4;
                    }
                    if(xx.equals("AB型"))
                    {
                    	iXuexing=3;
                    }
                    
                    if(xingbie.getSelectedItem().toString().equals("男性"))
                    {
                    	xb=1;
                    }
                    else
                    {
                    	xb=0;
                    }
                    
                    int iYear,iMonth,iDate;
                    iYear=shengri.getYear();
                    iMonth=shengri.getMonth();
                    iDate=shengri.getDayOfMonth();
                    // digit sum of the year: hundreds part + tens digit + units digit
                	iYear=iYear/100+iYear%100/10+iYear%10;                    
                	// DatePicker months are zero-based, so March arrives as 2 and becomes 3.
                	iMonth=iMonth+1;                                                            
                	
                	int r=cal(iYear,iMonth,iDate,iXuexing,xb);
                	
                	re="您在金庸小说中是："+character[r]+"\n"+profile[r];
                    
            				
            	}               
                catch(Exception e){                    
                }
                detail.setText(re);
            }

    	};
    	
        /**
         * Reduces the inputs to an index from 1 to 87 before the sex step. For example, year sum
         * 32, month 3, day 14 and type A give 32%5=2, 3%6=3 and 14*9=126 with last digit 6, so
         * 200+30+6+108=344; subtracting 87 three times leaves 83.
         */
        private int cal(int iYear,int iMonth,int iDate,int iXx,int xb)
        {
        	int yearRem,monthRem,dayDigit,r;
        	
        	yearRem=iYear%5;
            monthRem=iMonth%6;
            dayDigit=iDate*9;
            // Repeatedly subtracting 10 leaves the units digit of iDate*9, since the product is
            // positive.
            while(dayDigit>9)
            {
            	dayDigit=dayDigit-10;
            }            
            r=100*yearRem+10*monthRem+dayDigit*1+108*iXx;            
            while(r>87)
            {
            	r=r-87;
            }
            // An exact multiple of 87 reduces to 0 and is mapped to 87, so index 0 is never chosen
            // at this point.
            if(r==0)
            {
            	r=87;
            }
            // step forward until the entry matches the chosen sex
            if (xb==1)
            {
            	// Scans forward from r to the next entry whose flag matches the sex; the loop ends
            	// only if the data holds at least one entry with that flag.
            	while(sexflag[r]==0)
            	{
            		r=r+1;
            		while(r>87)
            		{            			
            			r=r-88;
            		}
            	}
            }
            if (xb==0)
            {
            	while(sexflag[r]==1)
            	{
            		r=r+1;
            		while(r>87)
            		{            			
            			r=r-87;
            		}
            	}
            }
            
        	return r;        	        	
        }    
    
}
