/*
 * Writes User objects and loads the logged-in user through the Cassandra session inherited from
 * AbstractWriter. writeList writes the held list one user at a time and then closes the session.
 * migrate creates the User table, optionally dropping it first. find matches the AppLocal
 * activation id, licence id and POS token, and copies the first row's columns into a new User.
 */
package com.telvozo.keen.writer;

import static com.datastax.driver.core.querybuilder.QueryBuilder.eq;

import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.querybuilder.BuiltStatement;
import com.datastax.driver.core.querybuilder.QueryBuilder;
import com.telvozo.keen.pojo.User;
import com.telvozo.pos.forms.AppLocal;

import java.util.ArrayList;
import java.util.List;

public class UserWriter extends AbstractWriter {
	
	   /**
	    * Users waiting to be written. The no-arg constructor starts it empty, while the other
	    * constructor and setList accept any list, including null.
	    */
	   private List<User> mList;
	
    public UserWriter() {
        super.init();
        mList=new ArrayList<>();
    }
    
    public UserWriter(List<User> mList) {
        super.init();
        this.mList=mList;
    }

    public List<User> getList() {
        return mList;
    }

    public void setList(List<User> mList) {
        this.mList = mList;
    }

    
    

    @Override
    public boolean writeList() {
        // A null or empty list writes nothing and returns false, but closeSession runs in both
        // branches.
        if(mList!=null && mList.size()>0){
        	 System.out.println("WriteList "+mList.size());
        for (User m : mList) {
            write(m);
            System.out.println(m);
        }
        closeSession();
        return true;
        }
        closeSession();
        return false;
    }

    @Override
    public void migrate(boolean dropIfExist) {
        // A session is opened only when none is held. If it is still null afterwards, neither
        // table statement runs.
        if(session==null){
            openSession();
        }

        if(session !=null){
            // drop table if exist
            if (dropIfExist){
                session.execute(User.dropTable());
            }
            session.execute(User.createTable());
        }

    }
    
 //Récupérer l'utilisateur connecté
    
    public User find(){
    	// Stays null when no row matches. Otherwise every listed column is read by name.
    	User mUser = null;
    	  long licenceId = AppLocal.getLicenceId();
    	  long activationId = AppLocal.getActivationId();
    	  BuiltStatement mQuery = QueryBuilder
     		        .select()
     		        .from(User.TABLE_NAME)
     		        .where(eq("activation_id", activationId))
     		        .and(eq("licence_id", licenceId))
     		        .and(eq("pos_token", AppLocal.token))
     		       
     		        .limit(1)
     		        .allowFiltering();
    	  ResultSet rs = session.execute(mQuery);
    	  System.out.println("++++++++++++++ rs : " + rs);
   	  
    	  	Row row = rs.one();
    	  	// only report whether a row was found; the row holds the POS token
    	  	System.out.println("+++++++++ row : " + (row != null));
    	  	
    	  	if (row != null) {
    	  		mUser = new User();
	            mUser.setKeen_id(row.getString("keen_id"));
	            mUser.setPos_token(row.getString("pos_token"));
	            mUser.setFull_name(row.getString("full_name"));
	            mUser.setCompany(row.getString("company"));
	            mUser.setEmail(row.getString("email"));
	            mUser.setLicence_id(row.getLong("licence_id"));
	            mUser.setActivation_id(row.getLong("activation_id"));
	            mUser.setTimestamp(row.getLong("timestamp"));
    	  	}

    	 

    	  return  mUser;
    }
    

    @Override
    protected Class getClassType() {
        return User.class;
    }

}
