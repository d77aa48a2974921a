CREATE TABLE Mesto (
    pttBroj INT PRIMARY KEY,
    naziv VARCHAR NOT NULL
);

CREATE TABLE PoslovniPartner (
    poslovniPartnerID INT PRIMARY KEY,
    ulica VARCHAR,
    broj VARCHAR,
    pttBroj INT NOT NULL REFERENCES Mesto (pttBroj),
    kontakt VARCHAR
);

CREATE TABLE FizickoLice (
    poslovniPartnerID INT PRIMARY KEY REFERENCES PoslovniPartner (poslovniPartnerID),
    ime VARCHAR,
    prezime VARCHAR,
    jmbg VARCHAR
);

CREATE TABLE PravnoLice (
    poslovniPartnerID INT PRIMARY KEY REFERENCES PoslovniPartner (poslovniPartnerID),
    naziv VARCHAR
);

CREATE TABLE Proizvod (
    proizvodID INT PRIMARY KEY,
    naziv VARCHAR NOT NULL,
    cena DOUBLE PRECISION NOT NULL,
    stanjeNaZalihama INT NOT NULL
);

CREATE TABLE Otpremnica (
    otpremnicaID INT PRIMARY KEY,
    datum DATE NOT NULL,
    ukupanIznos DOUBLE PRECISION NOT NULL,
    poslovniPartnerID INT NOT NULL REFERENCES PoslovniPartner (poslovniPartnerID)
);

CREATE TABLE StavkaOtpremnice (
    otpremnicaID INT REFERENCES Otpremnica (otpremnicaID),
    RBStavke INT,
    proizvodID INT NOT NULL REFERENCES Proizvod (proizvodID),
    kolicina INT NOT NULL,
    iznos DOUBLE PRECISION NOT NULL,
    PRIMARY KEY (otpremnicaID, RBStavke)
);

INSERT INTO Proizvod (proizvodID, naziv, cena, stanjeNaZalihama) VALUES
    (1, 'Brasno T-400 1kg', 80, 100),
    (2, 'Secer 1kg', 120, 50),
    (3, 'Ulje 1l', 250, 20);
